/*
 * Binds a section that shows a title, a circle indicator and a list. setItem and setVisible each
 * store a value, set their own dirty bit and request a rebind. executeBindings applies only the
 * parts whose bits are set: the item's title goes to the title view, and the visible flag goes to
 * the indicator. The list view is handed to the base class but gets no data here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.move.domain.models.sellershop.ShopNewItemViewObject;

public class ShopNewItemBinding extends ShopNewItemBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The one key maps to slot 3 of the four-entry array. Slot 0 holds the root, slot 1 the
        // title view and slot 2 the indicator.
        sViewsWithIds.put(2131363861, 3);
    }

    private final LinearLayout mRootView;
    /**
     * The title view is kept only in this class; it is not passed to the base constructor.
     */
    private final TextView mTitleView;

    // dirty bits: 0x1 item, 0x2 visible, 0x4 all
    private long mDirtyFlags = -1;

    public ShopNewItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShopNewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (net.sytador.common.views.CircleIndicator) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.indicator.setTag(null);
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[1];
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all bit. It sits in both the 0x5 and 0x6 masks, so the first pass
                // sets the title and the indicator.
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
        if (94 == variableId) {
            setItem((net.sytador.common.move.domain.models.sellershop.ShopNewItemViewObject) variable);
        }
        else if (44 == variableId) {
            // The value is unboxed into setVisible(boolean), so it must be a non-null Boolean.
            setVisible((java.lang.Boolean) variable);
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
        net.sytador.common.move.domain.models.sellershop.ShopNewItemViewObject item = this.item;
        boolean visible = this.visible;
        java.lang.String itemTitle = null;

        // 0x5 is the item or all bits. Example: setVisible(false) alone sets 0x2, so this check is
        // 0 and the title read is skipped. Only the indicator block under 0x6 runs.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.indicator.setVisibility(BindingAdapters.toVisibility(visible));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves itemTitle null, and that null is passed to the title view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, itemTitle);
        }
    }

    @Override
    public void setItem(ShopNewItemViewObject Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
}
