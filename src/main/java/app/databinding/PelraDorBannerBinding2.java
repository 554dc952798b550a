/*
 * Binds a banner header to a shop view object, writing its title into nameText and its description
 * into descriptionText. setShopData stores the object, sets bit 0x1 and requests a rebind. The
 * constructor's invalidateAll sets bit 0x2 so that the first pass also writes both texts. The
 * rotating recycler in slot 3 gets no binding here and is only handed to the superclass.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.move.domain.models.shop.PelraDorViewObject;
import net.sytador.common.shopping.move.home.mainbanner.MoveRotationRecyclerView;

public class PelraDorBannerBinding2 extends PelraDorBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks new shop data and 0x2 a full rebind; executeBindings tests both with mask 0x3.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The one id-only view goes into slot 3. Slots 0 to 2 hold the root and the two texts,
        // giving the total of 4 passed to mapBindings.
        sViewsWithIds.put(2131363869, 3);
    }

    public PelraDorBannerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }

    private PelraDorBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MoveRotationRecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 94 is accepted; any other id returns false and changes nothing.
        if (94 == variableId) {
            setShopData((PelraDorViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopData(@Nullable PelraDorViewObject ShopData) {
        this.shopData = ShopData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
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
            // The bits are copied and cleared under the lock, so a setShopData call made during
            // the pass marks the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PelraDorViewObject shopData = this.shopData;
        String shopDataTitle = null;
        String shopDataDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With null shop data both strings stay null, so both texts are cleared.
                if (shopData != null) {
                    shopDataTitle = shopData.getTitle();
                    shopDataDescription = shopData.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, shopDataTitle);
            TextViewBindingAdapter.setText(this.descriptionText, shopDataDescription);
        }
    }
}
