/*
 * Binds a module header whose thumbnail opens the current title as a link, and whose container
 * includes the layout_two_column_three_column binding. setTitle stores the title in label and
 * schedules a rebind. onClick reads label only when the thumbnail is clicked, so the link follows
 * the latest title. executeBindings attaches the click listener only after invalidateAll and then
 * flushes the included product binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import callback.GoodsClickListener;
import app.util2.LinkNavigator;
import net.sytador.common.shopping.move.module.MoveModuleViewModel;
import app.context.ClickHelper;

/**
 * Binding for a module header. It acts as the click callback for the GoodsClickListener created with id
 * 1.
 */
public class MoveModuleTitleBinding extends MoveModuleBaseBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, new String[]{"layout_two_column_three_column"}, new int[]{3}, new int[]{R.layout.layout_two_column_three_column});
        // Views found by id rather than by binding tag: title at slot 4, more_button at 5 and text
        // at 6; slot 3 is the include placed inside slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.more_button, 5);
        sViewsWithIds.put(R.id.text, 6);
    }

    /**
     * Bit 0x1 is a change in the included product binding, 0x2 a new title and 0x8 a full
     * invalidation; executeBindings acts only on 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    public MoveModuleTitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Only a fieldId of 0 sets 0x1; no view update tests this bit, so it only keeps
     * hasPendingBindings true until the next pass.
     */
    private boolean onContainedBindingChanged(ThreeColumnBinding viewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The callback id is not checked, because this binding creates a single GoodsClickListener. A
     * null view skips navigation; otherwise the current label is opened with the view's context
     * and an empty second string.
     */
    @Override
    public final void onClick(int _internalCallbackViewClicked1, View callbackArg_0) {
        String _boundString = this.label;
        if (callbackArg_0 != null)
            LinkNavigator.openLink(callbackArg_0.getContext(), _boundString, "");
    }

    public void setTitle(@Nullable String title) {
        this.label = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // 155 is the id that setVariable routes to setTitle, so observers of that property hear of
        // the new title.
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public void setModuleViewModel(@Nullable MoveModuleViewModel moduleViewModel) {
        this.moduleViewModel = moduleViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 0x8 is set only by invalidateAll, so the listener is attached once per full
        // invalidation, with 500L passed to ClickHelper; a title change needs no new listener
        // because onClick reads label at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            ClickHelper.setClickListener(this.thumbnail, clickListener, 500L);
        }
        // Runs on every pass, whatever the flags, so the included product binding flushes its own
        // pending changes.
        ViewDataBinding.executeBindingsOn(this.productView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.productView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 and so replaces any pending 0x1 or 0x2 bit; the product binding is
            // invalidated as well.
            this.mDirtyFlags = 0x8L;
        }
        this.productView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onContainedBindingChanged((ThreeColumnBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.productView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 155 is the id setTitle notifies. setModuleViewModel only stores its value, with no dirty
        // bit or rebind. Any other id returns false.
        if (155 == variableId) {
            setTitle((String) value);
        } else if (173 == variableId) {
            setModuleViewModel((MoveModuleViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private MoveModuleTitleBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 covers the included productView; slots 5, 1, 2, 4, 3 and 6 go
        // to the superclass in its parameter order.
        super(bindingComponent, root, 1, (ImageView) bindings[5], (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[2], (LinearLayout) bindings[4], (ThreeColumnBinding) bindings[3], (TextView) bindings[6]);
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.productView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new GoodsClickListener(this, 1);
        // Runs after clickListener is created, so the first pass that sees 0x8 attaches a non-null
        // listener.
        invalidateAll();
    }
}
