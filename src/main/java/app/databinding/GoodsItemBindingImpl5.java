/*
 * Binds a section goods item to a clickable row: its goods title and price go into two text views.
 * A click on the root layout forwards the item's connect URL and a log string to a module view
 * model. Four setters, reached directly or through setVariable, record values; three of them mark
 * dirty bits and request a rebind. executeBindings rewrites the texts only when the item bit 0x1
 * or the refresh bit 0x10 is set. The click handler reads the stored fields at click time, so it
 * needs no dirty bit of its own.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

public class GoodsItemBindingImpl5 extends GoodsItemBinding20 implements callback.GoodsClickListener.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only online_only_image is found by id, at slot 3. Slots 0 to 2 are tagged views, whose
        // tags the constructor clears once they are held.
        sViewsWithIds.put(R.id.online_only_image, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener callback;

    public GoodsItemBindingImpl5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GoodsItemBindingImpl5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        callback = new callback.GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-refresh bit, and it alone attaches the click listener. The
                // listener is set on the first pass and after each invalidateAll, not when the
                // item changes.
                mDirtyFlags = 0x10L;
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
        if (94 == variableId) {
            setItem((net.sytador.common.domain.models.goods.SectionGoodsItemViewObject) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        }
        else if (6 == variableId) {
            setLogInfo((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(net.sytador.common.domain.models.goods.SectionGoodsItemViewObject Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setWishViewModel(net.sytador.common.module.WishViewModel WishViewModel) {
        // Stores the wish view model without touching the dirty flags or requesting a rebind.
        this.mWishViewModel = WishViewModel;
    }
    public void setLogInfo(java.lang.String LogInfo) {
        this.mLogInfo = LogInfo;
        synchronized(this) {
            // Bit 0x4 requests a pass, but no step in executeBindings tests it. The log string
            // takes effect when onClick reads it during a click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.domain.models.goods.SectionGoodsItemViewObject item = mItem;
        java.lang.String itemGoodsTitle = null;
        java.lang.String itemPrice = null;

        // Mask 0x11 is the item bit 0x1 plus the refresh bit 0x10. For example, after setLogInfo
        // alone the flags are 0x4, and 0x4 & 0x11 = 0, so both texts keep their current values. A
        // null item writes null into both texts.
        if ((dirtyFlags & 0x11L) != 0) {



                if (item != null) {
                    // read item.goodsTitle
                    itemGoodsTitle = item.getGoodsTitle();
                    // read item.price
                    itemPrice = item.getPrice();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so a pass that changes nothing does not reset the views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemGoodsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemPrice);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        net.sytador.common.domain.models.goods.SectionGoodsItemViewObject item = mItem;
        // logInfo
        java.lang.String logInfo = mLogInfo;
        // viewModel
        net.sytador.common.module.viewmodel.ModuleViewModel viewModel = mViewModel;



        // Both the view model and the item must be non-null. Otherwise the click is ignored and
        // nothing is forwarded.
        if (viewModel != null) {

            if (item != null) {
                viewModel.onClickWithLogInfo(item.getConnectUrl(), logInfo);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
