/*
 * Feeds the shop filter view model into the seller shop page. setShopFilter marks a dirty bit and
 * asks for a rebind. executeBindings passes the model to the filter view and then runs the
 * included no-result binding, whose invalidation, pending state and lifecycle owner follow this
 * binding's.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import net.sytador.common.R;
import net.sytador.common.shopping.move.sellershop.adapter.allitems.MoveSellerShopFilterView;

import sellershop.MoveSellerShopViewModel2;

/**
 * Binds the inner wear page's layout `seller_shop` as SellerShopBinding: the included no-result layout
 * (ItemInfoBinding2), the filter tabs, the list and its refresh layout. The variable shopFilter is handed to the
 * filter tabs' view.
 */
public class MoveInnerWearBindingImpl extends SellerShopBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // The root (index 0) includes layout_move_no_result, whose binding lands in slot 1; the
        // ids below fill slots 2 to 4.
        includedLayouts.setIncludes(0,
            new String[] {"layout_move_no_result"},
            new int[] {1},
            new int[] {R.layout.layout_move_no_result});
        viewIdMap.put(R.id.filter_view, 2);
        viewIdMap.put(R.id.itemList, 3);
        viewIdMap.put(R.id.refreshLayout, 4);
    }

    private final android.widget.LinearLayout layoutRoot;

    public MoveInnerWearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private MoveInnerWearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, matching the local field 0 checked in onFieldChange.
        super(bindingComponent, root, 1
            , (ItemInfoBinding2) bindings[1]
            , (MoveSellerShopFilterView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // Makes this binding the container of the included one.
        setContainedBinding(this.header);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate bit 0x4 and drops any other bits; 0x4 is one of the two
            // bits executeBindings checks before updating the filter view.
            mDirtyFlags = 0x4L;
        }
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
        // Pending work in the included layout counts too, even when this binding has none.
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, so shopFilter can only be set through setShopFilter.
        return false;
    }

    @Override
    public void setShopFilter(MoveSellerShopViewModel2 shopFilter) {
        this.shopFilter = shopFilter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 of local field 0 is handled, by setting bit 0x1; that bit alone does not
        // update the filter view.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x6 covers bits 0x2 (shopFilter set) and 0x4 (invalidated). For example, flags 0x1
        // from a field change give 0x1 & 0x6 = 0, so the filter view is skipped while the header
        // still runs.
        if ((dirtyFlags & 0x6L) != 0) {
            filterView.setViewModel(shopFilter);
        }
        executeBindingsOn(header);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
