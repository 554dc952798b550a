/*
 * Binds one recent-history row to a RecentHistoryItemViewObject. setItem stores the item, sets bit
 * 0x1 and requests a rebind. executeBindings then reads the item's edit flag and viewedDt string:
 * the thumbnail and bottom divider get their visibility from the negated edit flag, and priceText
 * gets viewedDt. No observables are registered, so a later change inside the item needs another
 * setItem call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject;

public class RecentHistoryItemBinding extends RecentHistoryItemBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The one key maps to slot 4 of the five-entry array. Slot 0 holds the root, and slots 1
        // to 3 are the views the constructor tags.
        sViewsWithIds.put(2131363242, 4);
    }

    private final ConstraintLayout mRootView;

    // dirty bits: 0x1 item, 0x2 all
    private long mDirtyFlags = -1;

    public RecentHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecentHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.thumbnailImage.setTag(null);
        this.bottomDivider.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit; together with the item bit it forms the 0x3 mask checked
                // below.
                mDirtyFlags = 0x2L;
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
            setItem((RecentHistoryItemViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
        // These defaults apply when the item is null: edit stays false and there is no date text,
        // so both views are passed true for visibility.
        boolean itemEdit = false;
        java.lang.String itemViewedDt = null;
        RecentHistoryItemViewObject item = this.mItem;

        // Example: setItem with an item whose edit flag is true sets 0x1. Since 0x1 & 0x3 is
        // nonzero, both views get toVisibility(false).
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.viewedDt
                itemViewedDt = item.getViewedDt();
                // read item.edit
                itemEdit = item.isEdit();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.thumbnailImage.setVisibility(BindingAdapters.toVisibility(!itemEdit));
            this.bottomDivider.setVisibility(BindingAdapters.toVisibility(!itemEdit));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemViewedDt);
        }
    }

    @Override
    public void setItem(RecentHistoryItemViewObject Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
}
