/*
 * Binds a seller shop screen that embeds an included ItemInfoBinding2 (the header) and passes a
 * MoveSellerShopViewModel2 to a filter view. setFilterState stores the model, sets bit 0x2 and
 * requests a rebind. executeBindings hands the model to filterView when bit 0x2 or the
 * full-invalidate bit 0x4 is set, then always runs the header's pending work. Invalidation,
 * pending checks and the lifecycle owner are forwarded to the header, so the two bindings stay in
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.shopping.move.sellershop.adapter.allitems.MoveSellerShopFilterView;

import sellershop.MoveSellerShopViewModel2;

public class MoveSellerShopBinding2 extends SellerShopBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include registry has five entries, matching the bindings array. The include sits
        // under view index 0, the root, and its binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_move_no_result"},
            new int[] {2},
            new int[] {2131558900});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364149, 3);
        sViewsWithIds.put(2131363858, 4);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public MoveSellerShopBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MoveSellerShopBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field is declared. Field id 0 is the included header, and
        // onFieldChange dispatches it to onChangeNoResultLayout.
        super(bindingComponent, root, 1
            , (ItemInfoBinding2) bindings[2]
            , (MoveSellerShopFilterView) bindings[1]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            );
        // Links the header to this binding as its container, so the header's changes are reported
        // through onFieldChange.
        setContainedBinding(this.header);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.filterView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Pending work in the header also counts, so a caller waiting for bindings to settle does
        // not stop while the header still has updates.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (173 == variableId) {
            setFilterState((MoveSellerShopViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoResultLayout((ItemInfoBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoResultLayout(ItemInfoBinding2 noResultLayout, int fieldId) {
        // Only fieldId 0 is handled: it sets bit 0x1 and returns true. Any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFilterState(MoveSellerShopViewModel2 FilterState) {
        this.mFilterState = FilterState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveSellerShopViewModel2 filterState = mFilterState;

        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x6 is nonzero, so the model
        // is passed even if it is null. After only a header change the flags are 0x1, so
        // filterView is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.filterView.setViewModel(filterState);
        }
        // The header's bindings run on every pass, regardless of this binding's flags, and after
        // this binding's own updates.
        ViewDataBinding.executeBindingsOn(header);
    }
}
