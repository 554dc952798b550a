/*
 * Binds a seller shop card: a MoveSellerShopViewObject fills the shop's images, texts, award and
 * banner areas, and the observable shop list in a WishViewModel decides how the wish icon is
 * shown. The setters for shop, wish view model and label set dirty bits and request a rebind.
 * executeBindings reads the shop once, derives visibilities and a dimension, and writes only the
 * groups whose bits are set. The wish list field is registered as observable local field 0, so a
 * change to it comes back through onFieldChange and reruns only the wish part. Three listeners
 * built in the constructor send taps to onClick, which reads the shop and label at the moment of
 * the tap.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.R;
import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopViewObject;
import net.sytador.common.move.domain.models.sellershop.ShopAwardInfoObject;
import net.sytador.common.move.domain.models.sellershop.ShopSellerBannerInfoObject;

import app.util2.ImageType;
import app.util2.AppUtils;

public class SellerShopBindingImpl extends SellerShopItemBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding tags, so mapBindings finds them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brandBgImageView, 22);
        sViewsWithIds.put(R.id.brandWishImageView, 23);
        sViewsWithIds.put(R.id.bannerLayout, 24);
        sViewsWithIds.put(R.id.badgeContainer, 25);
        sViewsWithIds.put(R.id.badgeLayout, 26);
        sViewsWithIds.put(R.id.tv_publisher_icon, 27);
        sViewsWithIds.put(R.id.tv_best_icon, 28);
        sViewsWithIds.put(R.id.progressLayout, 29);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * These views are bound here but are not passed to the superclass, so only this class holds
     * them.
     */
    @NonNull
    private final ImageView awardBadgeImageView;
    @NonNull
    private final FrameLayout awardFrameLayout;
    @NonNull
    private final LinearLayout awardInfoLayout;
    @NonNull
    private final ImageView awardIconImageView;
    @NonNull
    private final TextView awardBannerTextView;
    @NonNull
    private final TextView shopNameTextView;
    /**
     * Built once in the constructor and attached to views in executeBindings.
     */
    @Nullable
    private final View.OnClickListener wishClickListener;
    @Nullable
    private final View.OnClickListener awardClickListener;
    @Nullable
    private final View.OnClickListener bannerClickListener;

    public SellerShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots, with the root at 0; the array is built once and used up by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private SellerShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, which executeBindings fills with the wish
        // list.
        super(bindingComponent, root, 1
            , (ImageView) bindings[13]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[22]
            , (ShapeableImageView) bindings[24]
            , (ShapeableImageView) bindings[23]
            , (ImageView) bindings[18]
            , (ShapeableImageView) bindings[8]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[25]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[29]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[21]
            , (TextView) bindings[19]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (ImageView) bindings[32]
            );
        // mapBindings found these views through their tags, and the tags are then cleared.
        this.icon1.setTag(null);
        this.ivBanner.setTag(null);
        this.icon2.setTag(null);
        this.ivShopWish.setTag(null);
        this.shapedImage.setTag(null);
        this.ivInfo.setTag(null);
        this.infoLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.awardBadgeImageView = (ImageView) bindings[10];
        this.awardBadgeImageView.setTag(null);
        this.awardFrameLayout = (FrameLayout) bindings[11];
        this.awardFrameLayout.setTag(null);
        this.awardInfoLayout = (LinearLayout) bindings[14];
        this.awardInfoLayout.setTag(null);
        this.awardIconImageView = (ImageView) bindings[4];
        this.awardIconImageView.setTag(null);
        this.awardBannerTextView = (TextView) bindings[5];
        this.awardBannerTextView.setTag(null);
        this.shopNameTextView = (TextView) bindings[9];
        this.shopNameTextView.setTag(null);
        this.awardLabel.setTag(null);
        this.tvReviewCount.setTag(null);
        this.priceView.setTag(null);
        this.discountView.setTag(null);
        this.ratingView.setTag(null);
        this.reviewView.setTag(null);
        this.badgeView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // listeners
        wishClickListener = new GoodsClickListener(this, 3);
        awardClickListener = new GoodsClickListener(this, 2);
        bannerClickListener = new GoodsClickListener(this, 1);
        // Called last so that the first pass sees all three listeners already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit legend: 0x1 wish list, 0x2 shop, 0x4 wish view model, 0x8 label, 0x10
                // invalidate all. 0x10 is the only bit that attaches the click listeners, so every
                // pass after invalidateAll attaches them again.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged; any other id returns
        // false.
        if (94 == variableId) {
            setShop((MoveSellerShopViewObject) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        }
        else if (6 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShop(@Nullable MoveSellerShopViewObject Shop) {
        this.shopItem = Shop;
        synchronized(this) {
            // Bit 0x2 is in mask 0x12, so a new shop rewrites every shop view and, through 0x17,
            // the wish state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            // Bit 0x8 is in none of executeBindings' masks; the label is read only by the wish
            // tap, so the pass it triggers writes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setWishViewModel(@Nullable WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized(this) {
            // Bit 0x4 is only in 0x17: a new view model registers its shop list again and
            // refreshes the wish icon without touching the shop views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWishList((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onWishList(ObservableField WishList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 sets bit 0x1 and asks for a rebind; 0x1 is only in 0x17,
                        // so the next pass reads the list again and updates the wish icon.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // Handles the clicks of the listeners created in the constructor: 1 banner, 2 award, 3 wish.
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // Goes to the banner's connect URL only when the view, the shop and its banner
                // info are all present; otherwise nothing happens.
                MoveSellerShopViewObject shop = this.shopItem;
                if (callbackArg != null) {
                    callbackArg.getContext();
                    if (shop != null) {
                        ShopSellerBannerInfoObject shopSellerBannerInfo = shop.getShopSellerBannerInfo();
                        if (shopSellerBannerInfo != null) {
                            String shopSellerBannerConnectUrl = shopSellerBannerInfo.getShopSellerBannerConnectUrl();
                            AppUtils.routeUrlSimple(callbackArg.getContext(), shopSellerBannerConnectUrl);
                        }
                    }
                }
                break;
            }
            case 2: {
                // Needs a view and a shop; the award URL goes to routeUrlSimple without further
                // checks here.
                MoveSellerShopViewObject shop = this.shopItem;
                if (callbackArg != null) {
                    callbackArg.getContext();
                    if (shop != null) {
                        String awardUrl = shop.getAwardUrl();
                        AppUtils.routeUrlSimple(callbackArg.getContext(), awardUrl);
                    }
                }
                break;
            }
            case 3: {
                MoveSellerShopViewObject shop = this.shopItem;
                String label = this.label;
                // Uses the label stored by setLabel and the current view model, and skips the
                // toggle when either the view model or the shop is null; callbackArg is passed on
                // as given.
                WishViewModel wishViewModel = this.wishViewModel;
                if (wishViewModel != null && shop != null) {
                    wishViewModel.toggleShopWish(callbackArg, shop.getSellCustNo(), label, true);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock, so changes that arrive during this pass
            // set bits for the next one.
            mDirtyFlags = 0;
        }
        MoveSellerShopViewObject shop = this.shopItem;
        WishViewModel wishViewModel = this.wishViewModel;
        ShopSellerBannerInfoObject shopSellerBannerInfo;
        boolean hasBannerInfo;
        boolean hasReview;
        boolean hasAward;
        boolean iconUrlEmpty;
        int wishCountVisibility;
        boolean hasShortIntro;
        boolean hasTooltip;
        String shopSellCustNo;
        List wishList;
        float awardInfoDimension;
        String awardIconImage;
        int officialVisibility;
        String wishCountText;
        String shortIntro;
        String awardBannerBgColor;
        String awardLabelText;
        String bgImageUrl;
        String iconUrl;
        String reviewScore;
        String awardBannerText;
        String shopName;
        // 0x17 joins the invalidate, view model, shop and wish list bits; label's 0x8 is left out,
        // so a label-only pass writes nothing.
        if ((dirtyFlags & 0x17L) != 0) {
            // Shop values are read again only on invalidate or a shop change; a null shop yields
            // zeros, false and nulls, which hide or clear the views.
            if ((dirtyFlags & 0x12L) != 0) {
                int wishCount;
                boolean officialYn;
                int reviewCount;
                ShopAwardInfoObject shopAwardInfo;
                String tooltipMessage;
                if (shop != null) {
                    awardIconImage = shop.getAwardIconImage();
                    shopName = shop.getShopName();
                    wishCount = shop.getWishCount();
                    wishCountText = shop.getWishCountText();
                    officialYn = shop.getOfficialYn();
                    shopSellerBannerInfo = shop.getShopSellerBannerInfo();
                    shortIntro = shop.getShortIntro();
                    reviewCount = shop.getReviewCount();
                    shopAwardInfo = shop.getShopAwardInfo();
                    awardBannerBgColor = shop.getAwardBannerBgColor();
                    tooltipMessage = shop.getTooltipMessage();
                    awardLabelText = shop.getAwardLabelText();
                    bgImageUrl = shop.getBgImageUrl();
                    iconUrl = shop.getIconUrl();
                    reviewScore = shop.getReviewScore();
                    awardBannerText = shop.getAwardBannerText();
                }
                else {
                    wishCount = 0;
                    officialYn = false;
                    reviewCount = 0;
                    awardIconImage = null;
                    shopName = null;
                    wishCountText = null;
                    shopSellerBannerInfo = null;
                    shortIntro = null;
                    shopAwardInfo = null;
                    awardBannerBgColor = null;
                    tooltipMessage = null;
                    awardLabelText = null;
                    bgImageUrl = null;
                    iconUrl = null;
                    reviewScore = null;
                    awardBannerText = null;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    // Bits 0x20 to 0x1000 record which way each condition went in the local copy
                    // only; of these, only 0x400 (banner info present) is read again below.
                    dirtyFlags |= officialYn ? 0x100L : 0x80L;
                }
                boolean hasWishCount = wishCount > 0;
                officialVisibility = officialYn ? View.VISIBLE : View.GONE;
                hasBannerInfo = shopSellerBannerInfo != null;
                boolean shortIntroEmpty = TextUtils.isEmpty(shortIntro);
                hasReview = reviewCount > 0;
                hasAward = shopAwardInfo != null;
                boolean tooltipEmpty = TextUtils.isEmpty(tooltipMessage);
                iconUrlEmpty = TextUtils.isEmpty(iconUrl);
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= hasWishCount ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (hasBannerInfo) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= hasAward ? 0x1000L : 0x800L;
                }
                // A zero wish count uses INVISIBLE, which keeps the view's space, while a shop
                // that is not official uses GONE, which removes its view.
                wishCountVisibility = hasWishCount ? View.VISIBLE : View.INVISIBLE;
                hasShortIntro = !shortIntroEmpty;
                // Picks one of two dimension resources depending on whether award info exists; the
                // result becomes the fixed size of the award info layout.
                awardInfoDimension = awardInfoLayout.getResources().getDimension(hasAward ? 2131165785 : 2131165738);
                hasTooltip = !tooltipEmpty;
            }
            else {
                hasTooltip = false;
                wishCountVisibility = 0;
                officialVisibility = 0;
                hasBannerInfo = false;
                hasReview = false;
                hasAward = false;
                hasShortIntro = false;
                iconUrlEmpty = false;
                awardInfoDimension = 0.0F;
                awardIconImage = null;
                shopName = null;
                wishCountText = null;
                shopSellerBannerInfo = null;
                shortIntro = null;
                awardBannerBgColor = null;
                awardLabelText = null;
                bgImageUrl = null;
                iconUrl = null;
                reviewScore = null;
                awardBannerText = null;
            }
            // The seller number and the wish list are read on any 0x17 pass, so a change to the
            // wish list alone still has both for the selection call.
            shopSellCustNo = shop != null ? shop.getSellCustNo() : null;
            ObservableField wishListField;
            if (wishViewModel != null) {
                wishListField = wishViewModel.getShopObservable();
            }
            else {
                wishListField = null;
            }
            // Registers the view model's shop list as local field 0; later changes to it arrive in
            // onFieldChange and go to onWishList.
            updateRegistration(0, wishListField);
            if (wishListField != null) {
                wishList = (List) wishListField.get();
            }
            else {
                wishList = null;
            }
        }
        else {
            hasTooltip = false;
            wishCountVisibility = 0;
            hasBannerInfo = false;
            hasReview = false;
            hasAward = false;
            hasShortIntro = false;
            iconUrlEmpty = false;
            officialVisibility = 0;
            awardInfoDimension = 0.0F;
            shopSellCustNo = null;
            wishList = null;
            awardIconImage = null;
            shopSellerBannerInfo = null;
            shopName = null;
            wishCountText = null;
            shortIntro = null;
            awardBannerBgColor = null;
            awardLabelText = null;
            bgImageUrl = null;
            iconUrl = null;
            reviewScore = null;
            awardBannerText = null;
        }
        // True only when this pass saw banner info (bit 0x400) and its connect URL is not empty.
        // Example: banner info with an empty URL sets 0x400 but gives false, so icon2 is hidden.
        boolean hasBannerLink = (dirtyFlags & 0x400L) != 0
                ? !TextUtils.isEmpty(shopSellerBannerInfo != null ? shopSellerBannerInfo.getShopSellerBannerConnectUrl() : null)
                : false;
        long shopDirtyFlags = dirtyFlags & 0x12L;
        // Read as (shop bits set and banner info present) ? hasBannerLink : false, so icon2 shows
        // only for a banner that has a link.
        boolean showBanner = shopDirtyFlags != 0 && hasBannerInfo ? hasBannerLink : false;
        // A pass without shop bits skips this block, so the defaults above are never written and
        // the shop views keep their last state.
        if (shopDirtyFlags != 0) {
            BindingAdapters.loadImageSimple(this.icon1, awardIconImage);
            BindingAdapters.loadImageWithErrorHolder(this.ivBanner, bgImageUrl, ImageType.BANNER);
            this.icon2.setVisibility(BindingAdapters.toVisibility(showBanner));
            BindingAdapters.loadImageSimple(this.shapedImage, iconUrl);
            this.ivInfo.setVisibility(BindingAdapters.toVisibility(hasTooltip));
            this.infoLayout.setVisibility(BindingAdapters.toVisibility(hasAward));
            BindingAdapters.applyBackgroundColor(this.infoLayout, awardBannerBgColor);
            this.awardBadgeImageView.setVisibility(BindingAdapters.toVisibility(hasAward));
            this.awardFrameLayout.setVisibility(BindingAdapters.toVisibility(hasAward));
            BindingAdapters.setFixedWidthHeight(this.awardInfoLayout, awardInfoDimension);
            this.awardIconImageView.setVisibility(BindingAdapters.toVisibility(hasAward));
            BindingAdapters.loadImageSimple(this.awardIconImageView, awardIconImage);
            TextViewBindingAdapter.setText(this.awardBannerTextView, awardBannerText);
            TextViewBindingAdapter.setText(this.shopNameTextView, shopName);
            // The shop name text shows only when there is no icon URL to load into shapedImage.
            this.shopNameTextView.setVisibility(BindingAdapters.toVisibility(iconUrlEmpty));
            TextViewBindingAdapter.setText(this.awardLabel, awardLabelText);
            this.tvReviewCount.setVisibility(BindingAdapters.toVisibility(hasReview));
            TextViewBindingAdapter.setText(this.priceView, reviewScore);
            this.priceView.setVisibility(BindingAdapters.toVisibility(hasReview));
            this.discountView.setVisibility(officialVisibility);
            TextViewBindingAdapter.setText(this.ratingView, shopName);
            TextViewBindingAdapter.setText(this.reviewView, shortIntro);
            this.reviewView.setVisibility(BindingAdapters.toVisibility(hasShortIntro));
            this.badgeView.setVisibility(BindingAdapters.toVisibility(hasTooltip));
            TextViewBindingAdapter.setText(this.statusView, wishCountText);
            this.statusView.setVisibility(wishCountVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on the invalidate bit, which the constructor sets, so taps work from
            // the first pass onward.
            this.icon2.setOnClickListener(bannerClickListener);
            this.ivShopWish.setOnClickListener(wishClickListener);
            this.infoLayout.setOnClickListener(awardClickListener);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Runs on any 0x17 pass with the current list and seller number, so the wish icon
            // follows the list even when only the list changed.
            BindingAdapters.setImageSelectedIfListed(this.ivShopWish, wishList, shopSellCustNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
