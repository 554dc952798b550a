/*
 * Fills a shop item row from a ShopModelItemViewObject: its description goes to priceText and its
 * name to countText. setItemData stores the item, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings takes and clears both bits under the lock and rewrites
 * the two texts when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.sellershop.ShopModelViewObject;

public class ShopItemBinding4 extends ShopModelItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        // The image and a text view are found by id into slots 3 and 4; no expression writes to
        // them.
        viewIdIndexes.put(2131363108, 3);
        viewIdIndexes.put(2131364445, 4);
    }
    private long dirtyFlags = -1L;

    public ShopItemBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes));
    }

    private ShopItemBinding4(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots are passed in the order 3, 0, 4, 2, 1; slot 0 is the root LinearLayout.
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.itemLayout.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation; both text updates test mask 0x3, which covers it.
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 94 is accepted; any other id returns false.
        if (94 == variableId) {
            this.setItemData((ShopModelViewObject.ShopModelItemViewObject) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable ShopModelViewObject.ShopModelItemViewObject itemData) {
        this.itemData = itemData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 94, then schedules a pass that sees bit 0x1.
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock means a setItemData call during this pass sets a fresh bit
            // and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ShopModelViewObject.ShopModelItemViewObject mItemData = this.itemData;
        java.lang.String itemDataGetName = null;
        java.lang.String itemDataGetDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With null item data both strings stay null, so both texts are set to null.
            if (mItemData != null) {
                // read mItemData.name
                itemDataGetName = mItemData.getName();
                // read mItemData.description
                itemDataGetDescription = mItemData.getDescription();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemDataGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemDataGetName);
        }
    }
}
