/*
 * Binds a shop pick row to shop data, a wish view model, a source string and a pick view model.
 * Each setter stores its value, ORs a dirty bit and requests a rebind. executeBindings snapshots
 * and clears the bits, then recomputes only what the set bits cover: the logo's wish selection,
 * the name's visibility, and the intro text with its visibility. The wish view model's shop
 * ObservableField is watched through slot 0, so list changes set bit 0x1. Clicks read the current
 * fields when they happen, and the pick view model is used only there.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.move.domain.models.aldevex.PromotionData;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;

/**
 * Binds a shop pick row: the logo's wish state, name visibility driven by the promotion, the short
 * intro text, and two click targets routed through GoodsClickListener ids 1 and 2.
 */
public class PelraDorPickBinding extends PelraDorPickBase implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Keys map to slots 5 to 14 of the 15-entry bindings array. Slot 0 holds the root, and
        // slots 1 to 4 are the views the constructor tags.
        sViewsWithIds.put(2131364538, 5);
        sViewsWithIds.put(2131364373, 6);
        sViewsWithIds.put(2131363123, 7);
        sViewsWithIds.put(2131363218, 8);
        sViewsWithIds.put(2131364172, 9);
        sViewsWithIds.put(2131364531, 10);
        sViewsWithIds.put(2131364532, 11);
        sViewsWithIds.put(2131363843, 12);
        sViewsWithIds.put(2131363185, 13);
        sViewsWithIds.put(2131364457, 14);
    }

    private final ConstraintLayout mRootView;
    /**
     * Both callbacks share onClick and are told apart by the id given at construction: 2 for the
     * logo, 1 for the rating text.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    // dirty bits: 0x1 wish shop list, 0x2 shopData, 0x4 wishViewModel, 0x8 source, 0x10 pickViewModel, 0x20 all
    private long mDirtyFlags = -1;

    public PelraDorPickBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PelraDorPickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for the wish view model's shop list.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
        );
        this.logoImage.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        mCallback2 = new GoodsClickListener(this, 2);
        mCallback1 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 32 is the all bit 0x20, which every mask in executeBindings contains. The next
                // pass therefore refreshes every view and sets both listeners.
                mDirtyFlags = 32;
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
        // Ids 94, 175, 6 and 173 go to the shop data, wish view model, source and pick view model
        // setters. Any other id returns false.
        if (94 == variableId) {
            setShopData((PelraDorData) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        }
        else if (6 == variableId) {
            setSource((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setPickViewModel((net.sytador.common.shopping.move.pick.NorviRelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWishViewModelShopObservable((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWishViewModelShopObservable(ObservableField WishViewModelShopObservable, int fieldId) {
        // Id 0 is the whole-field change that ObservableField.set reports. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a concurrent setter's bit survives and triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PelraDorData shopData = mShopData;
        WishViewModel wishViewModel = mWishViewModel;
        List wishViewModelShop = null;
        int nameTextVisibility = 0;
        java.lang.String shopDataShortIntro;
        int addressTextGoneVisible;
        java.lang.String shopDataSellCustNo;

        // 0x27 covers the shop list, shopData, wishViewModel and all bits. Source 0x8 and
        // pickViewModel 0x10 are left out because both are read only in onClick.
        if ((dirtyFlags & 0x27L) != 0) {
            // 0x22 is the shopData or all bits, the only bits that change the name and intro
            // views.
            long shopDataDirtyFlags = dirtyFlags & 0x22L;
            if (shopDataDirtyFlags != 0) {
                PromotionData shopDataPromotion;
                if (shopData != null) {
                    // read shopData.promotion
                    shopDataPromotion = shopData.getPromotion();
                    // read shopData.shortIntro
                    shopDataShortIntro = shopData.getShortIntro();
                }
                else {
                    shopDataPromotion = null;
                    shopDataShortIntro = null;
                }
                boolean shopDataPromotionNotNull = shopDataPromotion != null;
                // read TextUtils.isEmpty(shopData.shortIntro)
                boolean shopDataShortIntroEmpty = TextUtils.isEmpty(shopDataShortIntro);

                if (shopDataDirtyFlags != 0) {
                    if (shopDataPromotionNotNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Starts as GONE and is raised to VISIBLE only for a non-empty intro. Example: an
                // intro of "Fresh daily" gives VISIBLE, while null or "" gives GONE.
                addressTextGoneVisible = android.view.View.GONE;
                // A present promotion shows the name. A null promotion or null shopData hides it.
                nameTextVisibility = ((shopDataPromotionNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if ((dirtyFlags & 0x22L) != 0) {
                    if (!shopDataShortIntroEmpty) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if (!shopDataShortIntroEmpty) {
                    addressTextGoneVisible = android.view.View.VISIBLE;
                }
            }
            else {
                // Only wish-related bits are set on this path, so these values are never applied;
                // the name and intro block below needs 0x22.
                shopDataShortIntro = null;
                addressTextGoneVisible = 0;
                nameTextVisibility = 0;
            }

            // The seller number is read on every 0x27 pass, because it is the key compared with
            // the wish list to select the logo.
            shopDataSellCustNo = shopData != null ? shopData.getSellCustNo() : null;
            ObservableField wishViewModelShopObservable;
            if (wishViewModel != null) {
                wishViewModelShopObservable = wishViewModel.getShopObservable();
            }
            else {
                wishViewModelShopObservable = null;
            }

            // Moves the slot 0 listener to the current view model's observable, so later list
            // changes come back as bit 0x1.
            updateRegistration(0, wishViewModelShopObservable);

            if (wishViewModelShopObservable != null) {
                wishViewModelShop = (List) wishViewModelShopObservable.get();
            }
        }
        else {
            shopDataSellCustNo = null;
            shopDataShortIntro = null;
            addressTextGoneVisible = 0;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are set only on the all bit. They read the fields when clicked, so they
            // never need reattaching.
            this.logoImage.setOnClickListener(mCallback2);
            this.ratingText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // Either argument may be null when the view model, its list or the shop data is
            // absent.
            BindingAdapters.setImageSelectedIfListed(this.logoImage, wishViewModelShop, shopDataSellCustNo);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.nameText.setVisibility(nameTextVisibility);
            TextViewBindingAdapter.setText(this.addressText, shopDataShortIntro);
            this.addressText.setVisibility(addressTextGoneVisible);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                PelraDorData shopData = mShopData;
                NorviRelViewModel pickViewModel = mPickViewModel;
                // Case 1 needs both the pick view model and the shop data; without them the click
                // does nothing.
                if (pickViewModel != null && shopData != null) {
                    pickViewModel.setOpenUrlFromCache(shopData.getShopUrl());
                }
                break;
            }
            case 2: {
                java.lang.String source = mSource;
                PelraDorData shopData = mShopData;
                WishViewModel wishViewModel = mWishViewModel;
                if (wishViewModel != null && shopData != null) {
                    // Passes the seller number, the current source and true. Does nothing unless
                    // both the wish view model and the shop data are set.
                    wishViewModel.onShopWishClick(callbackArg_0, shopData.getSellCustNo(), source, true);
                }
                break;
            }
        }
    }

    public void setShopData(PelraDorData ShopData) {
        this.mShopData = ShopData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setWishViewModel(WishViewModel WishViewModel) {
        this.mWishViewModel = WishViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    public void setSource(String Source) {
        this.mSource = Source;
        synchronized(this) {
            // Bit 0x8 is outside every mask in executeBindings, so no view changes. The new source
            // is used at the next logo click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setPickViewModel(NorviRelViewModel PickViewModel) {
        this.mPickViewModel = PickViewModel;
        synchronized(this) {
            // Bit 0x10 is outside every mask in executeBindings, so this rebind updates no view.
            // The value is used at the next rating-text click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
}
