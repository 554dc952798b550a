/*
 * Binds one shop row: nameText shows the shop's name, and shopBadge is passed the wish model's
 * observable list together with the shop's seller number through setImageSelectedIfListed. Setters
 * and the list's change callback set bits in mDirtyFlags. executeBindings clears those bits under
 * the lock and refreshes only the views whose masks they hit, re-registering the list observable
 * each time it reads it. A badge tap reaches onClick through mCallback, which sends the seller
 * number and the current tracking code to the wish model. The tracking code and menu model feed no
 * view, so setting them changes nothing shown.
 */
package app.databinding;

import callback.GoodsClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.adapter.BindingAdapters;

public class PelraDorItemBinding2 extends PelraDorInfoBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 3 to 5 of the bindings array to the three views this class never writes, located
     * by resource id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131363116, 3);
        sViewsWithIds.put(2131363218, 4);
        sViewsWithIds.put(2131364530, 5);
    }

    // bits of the bindings that still have to be refreshed
    private long mDirtyFlags = -1L;
    // A variable this layout adds to PelraDorInfoBinding's: read only when the badge is tapped.
    private String mTrackingCode;

    public PelraDorItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array needs 6 slots because slot 5 is the highest one used.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PelraDorItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 allows one observable registration, local id 0, which executeBindings uses for the
        // wish list.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.shopBadge.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // onClick does not switch on sourceId, so this listener is the only click route and its id
        // selects nothing here.
        mCallback = new GoodsClickListener(this, 1);
        // Full-refresh bit 0x20 is in all three masks of executeBindings, so the first pass
        // attaches the listener, sets the badge and fills the name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException at its cast.
        boolean variableSet = true;
        if (94 == variableId) {
            setShopInfo((net.sytador.common.move.data.models.menu.PelraDorInfo) variable);
        } else if (175 == variableId) {
            setWishModel((net.sytador.common.module.WishViewModel) variable);
        } else if (6 == variableId) {
            setTrackingCode((java.lang.String) variable);
        } else if (173 == variableId) {
            setMenuModel((net.sytador.common.menu.viewmodel.MenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only one registered, for the wish list; every other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeItemField((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemField(androidx.databinding.ObservableField ItemField, int fieldId) {
        // Field id 0 is what an ObservableField reports when its value is set. Setting bit 0x1 and
        // returning true leads to a pass that refreshes only the badge.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a change to the wish list alone leaves bit 0x1. That hits mask 0x27 but not
        // 0x22, so the badge is refreshed and the name text is left as it was.
        net.sytador.common.move.data.models.menu.PelraDorInfo shopInfo = this.shopInfo;
        java.lang.String javaLangStringShopInfoGetShopName = null;
        net.sytador.common.module.WishViewModel wishModel = this.wishModel;
        androidx.databinding.ObservableField wishModelWishItemsField = null;
        java.util.List wishModelWishItemsFieldGet = null;
        java.lang.String shopInfoSellCustNo = null;

        if ((dirtyFlags & 0x27L) != 0) {
            if (shopInfo != null) {
                // read shopInfo.getSellCustNo()
                shopInfoSellCustNo = shopInfo.getSellCustNo();
            }
            // A null wish model leaves both the field and the list null, and a null shop leaves
            // the seller number null; both values still go to the badge adapter.
            if (wishModel != null) {
                wishModelWishItemsField = wishModel.getShopObservable();
            }

            // Registering at local id 0 replaces any earlier field in that slot; passing null
            // removes the observer, so later changes to the old list no longer reach this row.
            updateRegistration(0, wishModelWishItemsField);

            if (wishModelWishItemsField != null) {
                wishModelWishItemsFieldGet = (java.util.List) wishModelWishItemsField.get();
            }
            // 0x22 is the shop-info bit 0x2 plus full refresh. It can sit inside the 0x27 check
            // because every bit of 0x22 is also in 0x27.
            if ((dirtyFlags & 0x22L) != 0) {
                if (shopInfo != null) {
                    // read shopInfo.getShopName()
                    javaLangStringShopInfoGetShopName = shopInfo.getShopName();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.shopBadge.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            BindingAdapters.setImageSelectedIfListed(this.shopBadge, wishModelWishItemsFieldGet, shopInfoSellCustNo);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, javaLangStringShopInfoGetShopName);
        }
    }

    /**
     * Bit 0x2 is in both 0x27 and 0x22, so a new shop refreshes the badge and the name.
     */
    @Override
    public void setShopInfo(@Nullable net.sytador.common.move.data.models.menu.PelraDorInfo ShopInfo) {
        this.shopInfo = ShopInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is only in 0x27: a new wish model has its list re-read and re-registered, while the
     * name text is left alone.
     */
    @Override
    public void setWishModel(@Nullable net.sytador.common.module.WishViewModel WishModel) {
        this.wishModel = WishModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in no mask of executeBindings, so the rebind requested here changes no view; the
     * code is read only by onClick.
     */
    public void setTrackingCode(@Nullable java.lang.String TrackingCode) {
        this.mTrackingCode = TrackingCode;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Needs both a wish model and shop info; if either is null the tap is ignored. A null tracking
     * code is passed on as is, with the tapped view and true.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        net.sytador.common.move.data.models.menu.PelraDorInfo shopInfo = this.shopInfo;
        java.lang.String trackingCode = mTrackingCode;
        net.sytador.common.module.WishViewModel wishModel = this.wishModel;
        if (wishModel != null && shopInfo != null) {
            wishModel.onShopWishClick(view, shopInfo.getSellCustNo(), trackingCode, true);
        }
    }
    /**
     * Assigned once in the constructor and attached to shopBadge on full refreshes.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * Only stores the model; no bit is set and no rebind is requested.
     */
    @Override
    public void setMenuModel(@Nullable net.sytador.common.menu.viewmodel.MenuViewModel menuModel) {
        this.menuModel = menuModel;
    }
}
