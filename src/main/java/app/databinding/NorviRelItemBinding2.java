/*
 * Binds an item cell whose container opens a link. The item and view model setters store into
 * superclass fields and mark dirty bits, and a tap on the container asks the view model to open
 * the item's connect URL. executeBindings only attaches the click listener on a full rebind; the
 * thumbnail and title views are mapped but not set here.
 */
package app.databinding;

import androidx.annotation.Nullable;

import callback.GoodsClickListener;
import net.sytador.common.move.domain.models.pick.NorviRelViewObject;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;

public class NorviRelItemBinding2 extends NorviRelItemBinding implements GoodsClickListener.ClickListener {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        // The thumbnail and title get slots 1 and 2; slot 0 is the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pick_itemThumb, 1);
        sViewsWithIds.put(R.id.pick_title, 2);
    }

    /**
     * Created once in the constructor; executeBindings attaches it when bit 0x4 is set.
     */
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;
    public NorviRelItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NorviRelItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.containerView.setTag(null);
        setRootTag(root);
        mCallback1 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and the only bit that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 94 takes the item and 173 the view model; other ids return false.
            if (94 == variableId) {
                setPickItem((NorviRelViewObject) variable);
            }
            else if (173 == variableId) {
                setPickViewModel((NorviRelViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPickItem(@Nullable NorviRelViewObject PickItem) {
        this.pickItem = PickItem;
        synchronized(this) {
            // Bit 0x1 triggers a rebind but changes no view; the item is read only when the cell
            // is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setPickViewModel(@Nullable NorviRelViewModel PickViewModel) {
        this.pickViewModel = PickViewModel;
        synchronized(this) {
            // Bit 0x2 likewise changes no view; the view model is read at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a setter that races with this pass leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.containerView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // pickViewModel != null
        boolean pickViewModelJavaLangObjectNull = false;
        net.sytador.common.shopping.move.pick.NorviRelViewModel pickViewModel = this.pickViewModel;
        // pickItem != null
        boolean pickItemJavaLangObjectNull = false;
        net.sytador.common.move.domain.models.pick.NorviRelViewObject pickItem = this.pickItem;

        pickViewModelJavaLangObjectNull = (pickViewModel) != (null);
        pickItemJavaLangObjectNull = (pickItem) != (null);
        // Both must be non-null; if either is missing the tap is ignored. The URL from
        // getConnectUrl is passed on as returned, null included.
        if ((pickViewModelJavaLangObjectNull) && (pickItemJavaLangObjectNull)) {
            pickViewModel.setOpenUrl(pickItem.getConnectUrl());
        }
    }
}
