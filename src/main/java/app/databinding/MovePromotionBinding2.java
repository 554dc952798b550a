/*
 * Owns an included header binding and keeps it in step: invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on the header, and every executeBindings pass ends by running
 * the header's pending bindings. The setters for section and view model set dirty bits 0x2 and 0x4
 * and request a rebind. executeBindings, however, tests only 0x8, the bit invalidateAll sets, and
 * uses it to attach the click listener. The click handler reads section and view model when the
 * click arrives, so later setter calls still affect it.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject;
import net.sytador.common.shopping.move.home.MoveHomeViewModel;

/**
 * Binds a promotion header. A click on titleText passes the current section to the view model's
 * onSectionClick, and the included header binding is rebound with this one.
 */
public class MovePromotionBinding2 extends MoveHomeHeaderBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewIdMap;
    static {
        // Four binding slots. The view in slot 0 includes one layout, and that layout's binding
        // goes into slot 2 under the given layout resource id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"layout_move_promotion_top_banner"}
            , new int[] {2}
            , new int[] {2131558901});
        sViewIdMap = new android.util.SparseIntArray();
        // The RecyclerView in slot 3 is found by view id.
        sViewIdMap.put(2131363843, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public MovePromotionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIdMap));
    }
    private MovePromotionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the header, which onFieldChange sees as field 0.
        super(bindingComponent, root, 1
            , (app.databinding.MoveHomeSectionBinding5) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Makes this binding the header's container, so a rebind the header requests is passed up
        // to this binding.
        this.setContainedBinding(this.header);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // onClick ignores the position, so id 1 has no effect on routing.
        this.clickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The header is reset too, so a full invalidation redoes both bindings.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because this binding's pass is what
        // runs it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException.
        if (94 == variableId) {
            setSection((MoveHomeSectionViewObject) variable);
        }
        else if (173 == variableId) {
            setViewModel((MoveHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable MoveHomeSectionViewObject Section) {
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MoveHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the header observes with the same lifecycle owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the header; no other local field id is handled.
                return onChildChanged((app.databinding.MoveHomeSectionBinding5) object, fieldId);
        }
        return false;
    }

    private boolean onChildChanged(app.databinding.MoveHomeSectionBinding5 child, int childBindingFieldId) {
        switch (childBindingFieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 is not tested in executeBindings. The header still rebinds through
                        // executeBindingsOn.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true makes the data binding library request a rebind of this binding.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set during the pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleText.setOnClickListener(this.clickListener);
        }
        // Runs on every pass, whichever bits were set.
        executeBindingsOn(header);
    }

    @Override
    public final void onClick(int position, android.view.View callbackArg_0) {
        final MoveHomeSectionViewObject section = this.section;
        final MoveHomeViewModel viewModel = this.viewModel;
        // A null section is still passed to onSectionClick; only a null view model skips the call.
        if (viewModel != null) {
                viewModel.onSectionClick(section);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
