/*
 * Binds a wish-shop card's image2. Each pass gives BindingAdapters.setImageSelectedIfListed the
 * list held in the wish view model's observable field and the shop's seller customer number. That
 * observable is registered as local field 0, so changing its value sets bit 1 and triggers a
 * rebind. Clicks on image2 go to onClick, which calls onShopWishClick with the current shop data
 * and name.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.BindingAdapters;

public class WishShopBinding2 extends WishShopBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Eight views are found by id in slots 2 to 9. Slot 1, image2, is found by tag, and slot 0
        // is the root.
        viewIds = new SparseIntArray();
        viewIds.put(2131362169, 2);
        viewIds.put(2131363111, 3);
        viewIds.put(2131363121, 4);
        viewIds.put(2131363217, 5);
        viewIds.put(2131363116, 6);
        viewIds.put(2131364510, 7);
        viewIds.put(2131364367, 8);
        viewIds.put(2131363843, 9);
    }

    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 1 observable list, 2 shop data, 4 wish view model, 8 shop name, 16 full rebind.
     */
    private long dirtyFlags = -1L;

    public WishShopBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    private WishShopBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable local field, the ShopObservable registered in
        // executeBindings.
        super(bindingComponent, root, 1, (CardView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[6], (TextView) bindings[4], (ConstraintLayout) bindings[5], (RecyclerView) bindings[9], (TextView) bindings[8], (TextView) bindings[7]);
        this.image2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 is handled. Its object is cast unchecked to the list-holding
                // ObservableField.
                return onObservableChanged((ObservableField<java.util.List<String>>) object, fieldId);
        }
        return false;
    }

    private boolean onObservableChanged(ObservableField<java.util.List<String>> ObservableField, int fieldId) {
        // Field id 0 is reported when the field's value changes. It sets bit 1 so the next pass
        // re-reads the list.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setShopData((net.sytador.common.move.domain.models.PelraDorData) variable);
        } else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        } else if (6 == variableId) {
            setShopName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShopData(@Nullable net.sytador.common.move.domain.models.PelraDorData ShopData) {
        this.shopData = ShopData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setShopName(@Nullable String ShopName) {
        this.shopName = ShopName;
        // Bit 8 is in neither 0x17 nor 0x10, so the name reaches only onClick.
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.sytador.common.move.domain.models.PelraDorData shopData = this.shopData;
        java.util.List<java.lang.String> shopObservableGet = null;
        net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> shopObservable = null;
        String SellCustNo = null;

        // 0x17 = 1 | 2 | 4 | 16. A change to the list, the shop data, the view model or a full
        // rebind recomputes the selection.
        if ((dirtyFlags & 0x17L) != 0) {
            if (shopData != null) {
                // read shopData.SellCustNo
                SellCustNo = shopData.getSellCustNo();
            }
            if (wishViewModel != null) {
                // read wishViewModel.ShopObservable
                shopObservable = wishViewModel.getShopObservable();
            }
            // Binds local field 0 to the current observable. This drops the listener on any
            // previous one, or on none when the model is null, so swapping view models moves the
            // listener.
            updateRegistration(0, shopObservable);
            if (shopObservable != null) {
                // read wishViewModel.ShopObservable.get()
                shopObservableGet = shopObservable.get();
            }
        }

        // The listener is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.image2.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            BindingAdapters.setImageSelectedIfListed(this.image2, shopObservableGet, SellCustNo);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
        net.sytador.common.move.domain.models.PelraDorData shopData = this.shopData;
        String shopName = this.shopName;


        // If either the view model or the shop data is null, the click is ignored. shopName may be
        // null.
        if (!(wishViewModel != null && shopData != null))
            return;

        // The seller number is read at click time and passed with the clicked view, the shop name
        // and true.
        wishViewModel.onShopWishClick(callbackArg_0, shopData.getSellCustNo(), shopName, true);
    }
}
