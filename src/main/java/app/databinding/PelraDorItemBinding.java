/*
 * Binds a shop row. The shop data drives the promotion, short intro and official labels, and the
 * wish view model's observable wishlist decides whether the icon shows as selected. The four
 * setters store their values and set bits 0x2 for shop data, 0x4 for the wish model, 0x8 for the
 * seller number and 0x10 for the pick model. Bit 0x1 is set when the observed wishlist field
 * changes, and invalidateAll sets 0x20. executeBindings works only under mask 0x27, so the seller
 * number and the pick model change no view and are read only when the icon or the shop link is
 * clicked.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.move.domain.models.aldevex.PromotionData;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;

public class PelraDorItemBinding extends NorviRelBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Seven views without binding expressions are found by id and fill slots 6 to 12 of the
        // bindings array.
        sViewsWithIds.put(
                2131363066,
                6
        );
        sViewsWithIds.put(
                2131363123,
                7
        );
        sViewsWithIds.put(
                2131364050,
                8
        );
        sViewsWithIds.put(
                2131363218,
                9
        );
        sViewsWithIds.put(
                2131364531,
                10
        );
        sViewsWithIds.put(
                2131364532,
                11
        );
        sViewsWithIds.put(
                2131363843,
                12
        );
    }

    @NonNull
    private final android.widget.LinearLayout layoutMain;
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View.OnClickListener wishButtonOnClick;
    @NonNull
    private final View.OnClickListener shopConnectUrlClickListener;

    public PelraDorItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 is the root LinearLayout, 1 to 5 are filled from binding tags, and 6
        // to 12 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PelraDorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass reserves one observable slot; updateRegistration uses it
        // as local field 0 for the wishlist field.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.Space) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        this.icon.setTag(null);
        this.layoutMain = (android.widget.LinearLayout) bindings[0];
        this.layoutMain.setTag(null);
        this.promotionText.setTag(null);
        this.shortIntroText.setTag(null);
        this.officialText.setTag(null);
        this.shopLinkText.setTag(null);
        setRootTag(root);
        // listeners
        wishButtonOnClick = new GoodsClickListener(this, 2);
        shopConnectUrlClickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-invalidate bit, and it is the only bit that attaches the two click
            // listeners, which happens on the first pass after construction.
            mDirtyFlags = 32L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 156, 175, 6 and 173 select the four setters; any other id returns false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (156 == variableId) {
            setShopData((net.sytador.common.move.domain.models.PelraDorData) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        }
        else if (6 == variableId) {
            setSellCustNo((java.lang.String) variable);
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
        // Local field 0 is the wishlist ObservableField registered in executeBindings; returning
        // true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onListChanged((ObservableField) object, fieldId);
                }
        return false;
    }
    private boolean onListChanged(ObservableField ObservableList, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports when it is set, so a new
        // list sets bit 0x1, which lies in mask 0x27 and refreshes the icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
        }

        public void setPickViewModel(@Nullable net.sytador.common.shopping.move.pick.NorviRelViewModel PickViewModel) {
            this.mPickViewModel = PickViewModel;
            synchronized(this) {
                // 0x10 lies outside mask 0x27, so this rebind updates no view; onClick reads
                // mPickViewModel when the shop link is clicked.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(173);
            super.requestRebind();
        }

        public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel) {
            this.mWishViewModel = WishViewModel;
            synchronized(this) {
                // 0x4 lies in mask 0x27, so the next pass re-reads the wishlist field from the new
                // view model and moves the observer registration to it.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(175);
            super.requestRebind();
        }

        public void setShopData(@Nullable net.sytador.common.move.domain.models.PelraDorData ShopData) {
            this.mShopData = ShopData;
            synchronized(this) {
                // 0x2 matches both 0x27 and 0x22, so the icon and the three label views are
                // refreshed.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(156);
            super.requestRebind();
        }

        public void setSellCustNo(@Nullable String SellCustNo) {
            this.mSellCustNo = SellCustNo;
            synchronized(this) {
                // 0x8 lies outside mask 0x27, so this value matters only in the wish-click branch
                // of onClick.
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
            PelraDorData shopData = mShopData;
            WishViewModel wishViewModel = mWishViewModel;
            List pickShopWishlist = null;
            int promotionVisibility = 0;
            String shopDataShortIntro = null;
            String shopDataSellCustNo = null;
            int officialVisibility = 0;
            int shortIntroVisibility = 0;
            // Example: after setWishViewModel alone, dirtyFlags is 0x4; 0x4 & 0x27 is nonzero, so
            // the wishlist is re-read, but 0x4 & 0x22 is 0, so the shop fields are skipped and the
            // labels keep their last values.
            if ((dirtyFlags & 0x27L) != 0) {
                if ((dirtyFlags & 0x22L) != 0) {
                    PromotionData shopDataPromotion = null;
                    boolean shopDataOfficialYn = false;
                    // With null shop data the flags stay false and the intro stays null, so the
                    // promotion, official and short intro views all become GONE.
                    if (shopData != null) {
                        // read shopData.promotion
                        shopDataPromotion = shopData.getPromotion();
                        // read shopData.short_intro
                        shopDataShortIntro = shopData.getShortIntro();
                        // read shopData.official_yn
                        shopDataOfficialYn = shopData.getOfficialYn();
                    }
                    if ((dirtyFlags & 0x22L) != 0) {
                        dirtyFlags |= shopDataOfficialYn ? 0x200L : 0x100L;
                    }
                    boolean hasPromotion = shopDataPromotion != null;
                    // TextUtils.isEmpty treats null and "" alike, so either one hides the short
                    // intro; an intro such as "Fresh fruit" gives VISIBLE.
                    boolean shortIntroEmpty = TextUtils.isEmpty(shopDataShortIntro);
                    officialVisibility = shopDataOfficialYn ? View.VISIBLE : View.GONE;
                    if ((dirtyFlags & 0x22L) != 0) {
                        dirtyFlags |= hasPromotion ? 0x80L : 0x40L;
                    }
                    promotionVisibility = hasPromotion ? View.VISIBLE : View.GONE;
                    if ((dirtyFlags & 0x22L) != 0) {
                        dirtyFlags |= !shortIntroEmpty ? 0x800L : 0x400L;
                    }
                    shortIntroVisibility = shortIntroEmpty ? View.GONE : View.VISIBLE;
                }
                // The seller number checked against the wishlist comes from the shop data, not
                // from mSellCustNo.
                shopDataSellCustNo = shopData != null ? shopData.getSellCustNo() : null;
                ObservableField wishlistField = null;
                if (wishViewModel != null) {
                    // read wishViewModel.pickShopWishlist
                    wishlistField = wishViewModel.getPickShopWishlist();
                }
                // Registering on every pass under 0x27 keeps the observer on the current view
                // model's field; without a wish view model, null is registered and
                // pickShopWishlist stays null.
                updateRegistration(0, wishlistField);
                if (wishlistField != null) {
                    pickShopWishlist = (List) wishlistField.get();
                }
            }
            if ((dirtyFlags & 0x20L) != 0) {
                // The listeners are attached only on a full invalidate; they read the fields at
                // click time, so data changes need no reattachment.
                this.icon.setOnClickListener(wishButtonOnClick);
                this.shopLinkText.setOnClickListener(shopConnectUrlClickListener);
            }
            if ((dirtyFlags & 0x27L) != 0) {
                // This runs for any of bits 0x1, 0x2, 0x4 or 0x20, because each one can change the
                // list or the seller number.
                BindingAdapters.setImageSelectedIfListed(this.icon, pickShopWishlist, shopDataSellCustNo);
            }
            if ((dirtyFlags & 0x22L) != 0) {
                this.promotionText.setVisibility(promotionVisibility);
                TextViewBindingAdapter.setText(this.shortIntroText, shopDataShortIntro);
                this.shortIntroText.setVisibility(shortIntroVisibility);
                this.officialText.setVisibility(officialVisibility);
            }
        }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each branch reads the fields at click time and does nothing unless the view model it
        // needs and the shop data are both non-null.
        switch (sourceId) {
                case 1: {
                    PelraDorData shopData = mShopData;
                    NorviRelViewModel pickViewModel = mPickViewModel;
                    if (pickViewModel != null && shopData != null) {
                        pickViewModel.openShopUrl(shopData.getShopUrl());
                    }
                    break;
                }
                case 2: {
                    String sellCustNo = mSellCustNo;
                    PelraDorData shopData = mShopData;
                    WishViewModel wishViewModel = mWishViewModel;
                    if (wishViewModel != null && shopData != null) {
                        // Passes the clicked view, the shop's seller number and the separately set
                        // mSellCustNo to the wish view model.
                        wishViewModel.onShopWishClick(callbackArg_0, shopData.getSellCustNo(), sellCustNo, true);
                    }
                    break;
                }
        }
        }
}
