/*
 * Binds a LinearLayout root that holds a CircleIndicator and a RecyclerView, and drives only the
 * indicator's visibility from the visible variable. Each setter is reached directly or through
 * setVariable's ids 94 and 89. It stores its value, ORs in its dirty bit, notifies property
 * callbacks and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and applies the visibility if the visible bit or the full-rebind bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.move.domain.models.sellershop.ShopNewItemViewObject;
import net.sytador.common.views.CircleIndicator;

/**
 * Binding of shop_goods_item: the page indicator shows only while visible is set. Dirty bits: 0x1
 * item, 0x2 visible, 0x4 full rebind.
 */
public class ShopNewItemsBindingImpl extends ShopNewItemsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 1);
        sViewsWithIds.put(R.id.itemList, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * It starts at -1, every bit set, so a pass counts as pending before invalidateAll narrows the
     * flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ShopNewItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShopNewItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircleIndicator) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It falls inside executeBindings' 0x6 mask, so a full
            // pass always reapplies the indicator's visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (94 == variableId) {
            setItem((ShopNewItemViewObject) variable);
        } else if (89 == variableId) {
            // The Boolean is unboxed into setVisible's boolean parameter, so passing null for this
            // id throws NullPointerException.
            setVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable ShopNewItemViewObject item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered on this binding are told of the change under the same id that
        // setVariable maps to item.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Mask 0x6 covers visible (0x2) and full rebind (0x4). After only setItem, the flags are
        // 0x1, and 0x1 & 0x6 = 0, so the indicator is left as it was. A true mVisible gives
        // VISIBLE, and a false one gives GONE, which also takes the indicator out of layout.
        if ((dirtyFlags & 0x6L) != 0) {
            this.indicator.setVisibility(mVisible ? View.VISIBLE : View.GONE);
        }
    }
}
