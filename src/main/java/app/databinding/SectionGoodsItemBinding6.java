/*
 * Binds one product card in a goods section: a SectionGoodsItemViewObject, a title, a
 * WishViewModel and an AnalyticsDTO are set as variables, each setter marking a dirty bit and
 * requesting a rebind. executeBindings snapshots those bits, recomputes only the values whose
 * inputs changed, and pushes prices, labels, images and visibilities into the views, largely
 * through BindingAdapters. The view model's wish list is observed as local field 1, so list
 * changes mark bit 0x2 and rebind the wish button's selected state. A wish button click reaches
 * onClick, which forwards the item and analytics to the view model. The included child binding
 * (priceBinding) is invalidated, flushed and given the lifecycle owner together with this one.
 */
package app.databinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;
import app.util2.ResizeMode;
import app.util2.ImageType;
import home.holders.ImageLoaders;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.views.PointInfoView;

public class SectionGoodsItemBinding6 extends GoodsItemBinding13 implements GoodsClickListener.ClickListener {

    /**
     * Sized 30 to match the bindings array; records which slot receives the included layout's
     * binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(30);
    private static final SparseIntArray sViewsWithIds;

    static {
        // coupon_layout_horizontal is included at binding index 26 inside the view at index 20
        sIncludes.setIncludes(20, new String[] { "coupon_layout_horizontal" }, new int[] { 26 }, new int[] { 2131558486 });
        // Id-mapped views fill slots 27 to 29; the other slots are read from the bindings array in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362788, 27);
        sViewsWithIds.put(2131363640, 28);
        sViewsWithIds.put(2131362467, 29);
    }

    /**
     * Bits: 0x1 included binding changed, 0x2 wish list changed, 0x4 title, 0x8 goods item, 0x10
     * analytics, 0x40 wish view model, 0x80 full invalidation. It starts with all bits set until
     * the constructor's invalidateAll replaces them with 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView2;
    /**
     * Slots 2, 22 and 25 have no named field in the base class, so this class holds them: slot 2
     * takes the sold-out visibility, 22 the guarantee visibility and 25 the point info.
     */
    private final LinearLayout mboundView22;
    private final PointInfoView mboundView25;
    // listeners
    private final View.OnClickListener mCallback5;

    public SectionGoodsItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0 is the included binding. Only field id 0 counts: it sets bit 0x1 and returns
     * true so a rebind is scheduled; any other id returns false.
     */
    private boolean onChangeCouponLayout(FrameSectionBinding couponLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for the wish list registered as local field 1 in executeBindings; field id 0 sets bit
     * 0x2, which lies in the 0xce and 0xca masks so the wish button state is recomputed.
     */
    private boolean onChangeFieldList(ObservableField fieldList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Every source id is handled the same way, since sourceId is never checked. The item, view
     * model and analytics are copied to locals first; a click needs all three non-null, otherwise
     * nothing happens. The goods number, CPS flag and image url are read from the item at click
     * time.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SectionGoodsItemViewObject goodsItem = this.goodsItem;
        WishViewModel wishViewModel = this.wishViewModel;
        AnalyticsDTO analytics = this.analytics;
        if (wishViewModel != null && goodsItem != null) {
            String goodsItemGdNo = goodsItem.getGdNo();
            if (analytics != null) {
                wishViewModel.onWishClick(callbackArg_0, goodsItemGdNo, analytics.getAnalytics(), analytics.getPageName(),
                        goodsItem.getCpsYn(), false, goodsItem.getImageUrl());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String title = this.title;
        SectionGoodsItemViewObject goodsItem = this.goodsItem;
        WishViewModel wishViewModel = this.wishViewModel;
        boolean reviewContainerVisible = false;
        List wishList = null;
        boolean visiblePointOrFreeDeliveryOrGuarantee;
        String guaranteeImageUrl;
        boolean priceDetailPopupYn;
        String guaranteeText;
        boolean guarantee;
        String optionCountText;
        int discountRateVisibilityValue;
        boolean multipleOptions;
        boolean hasFreeDeliveryText;
        int satisfactionShown;
        int soldOutVisibility;
        String gdNo;
        String imageUrl;
        int satisfactionVisibilityValue;
        String finalPriceTextColor;
        String satisfactionPercent;
        PointInfoViewObject pointInfoViewObject;
        String discountRate;
        String goodsInfo;
        String affiliatedInfoColor;
        String prLabelTextColor;
        int goodsInfoVisibility;
        String freeDeliveryText;
        String price;
        String prLabelText;
        String guaranteeTextColor;
        int affiliatedVisibility;
        String reviewCntStr;
        String sellPrice;
        String goodsTitle;
        boolean adult;
        String affiliatedInfo;
        String discountRateTextColor;
        String prStickerImgLink;
        String cardImageUrl;
        boolean hasReviewCount;
        String guaranteeImageUrlDark;
        // 0xce covers full invalidation, wish view model, goods item, title and wish list; nothing
        // is derived unless one of these changed. Analytics (0x10) and the included binding (0x1)
        // fall outside it.
        if ((0xceL & dirtyFlags) != 0L) {
            // 0x88 means a new goods item or full invalidation; every item-derived value is
            // recomputed from these bits. A null item yields false, 0 and null for all of them.
            long goodsItemFlags = dirtyFlags & 0x88L;
            if (goodsItemFlags != 0L) {
                Integer skuMappingCnt;
                Integer discountRateVisibility;
                Integer satisfactionVisibility;
                if (goodsItem != null) {
                    visiblePointOrFreeDeliveryOrGuarantee = goodsItem.isVisiblePointOrFreeDeliveryOrGuarantee();
                    imageUrl = goodsItem.getImageUrl();
                    skuMappingCnt = goodsItem.getSkuMappingCnt();
                    finalPriceTextColor = goodsItem.getFinalPriceTextColor();
                    guaranteeImageUrl = goodsItem.getGuaranteeImageUrl();
                    discountRateVisibility = goodsItem.getDiscountRateVisibility();
                    satisfactionPercent = goodsItem.getSatisfactionPercent();
                    priceDetailPopupYn = goodsItem.getPriceDetailPopupYn();
                    pointInfoViewObject = goodsItem.getPointInfoViewObject();
                    discountRate = goodsItem.getDiscountRate();
                    goodsInfo = goodsItem.getGoodsInfo();
                    affiliatedInfoColor = goodsItem.getAffiliatedInfoColor();
                    prLabelTextColor = goodsItem.getPrLabelTextColor();
                    goodsInfoVisibility = goodsItem.goodsInfoVisibility();
                    freeDeliveryText = goodsItem.getFreeDeliveryText();
                    price = goodsItem.getPrice();
                    satisfactionVisibility = goodsItem.getSatisfactionVisibility();
                    prLabelText = goodsItem.getPrLabelText();
                    guaranteeTextColor = goodsItem.getGuaranteeTextColor();
                    affiliatedVisibility = goodsItem.affiliatedVisibility();
                    reviewCntStr = goodsItem.getReviewCntStr();
                    guaranteeText = goodsItem.getGuaranteeText();
                    guarantee = goodsItem.isGuarantee();
                    sellPrice = goodsItem.getSellPrice();
                    goodsTitle = goodsItem.getGoodsTitle();
                    adult = goodsItem.isAdult();
                    affiliatedInfo = goodsItem.getAffiliatedInfo();
                    discountRateTextColor = goodsItem.getDiscountRateTextColor();
                    prStickerImgLink = goodsItem.getPrStickerImgLink();
                    guaranteeImageUrlDark = goodsItem.getGuaranteeImageUrlDark();
                    cardImageUrl = goodsItem.getCardImageUrl();
                } else {
                    visiblePointOrFreeDeliveryOrGuarantee = false;
                    priceDetailPopupYn = false;
                    goodsInfoVisibility = 0;
                    affiliatedVisibility = 0;
                    guarantee = false;
                    adult = false;
                    imageUrl = null;
                    skuMappingCnt = null;
                    finalPriceTextColor = null;
                    guaranteeImageUrl = null;
                    discountRateVisibility = null;
                    satisfactionPercent = null;
                    pointInfoViewObject = null;
                    discountRate = null;
                    goodsInfo = null;
                    affiliatedInfoColor = null;
                    prLabelTextColor = null;
                    freeDeliveryText = null;
                    price = null;
                    satisfactionVisibility = null;
                    prLabelText = null;
                    guaranteeTextColor = null;
                    reviewCntStr = null;
                    guaranteeText = null;
                    sellPrice = null;
                    goodsTitle = null;
                    affiliatedInfo = null;
                    discountRateTextColor = null;
                    prStickerImgLink = null;
                    guaranteeImageUrlDark = null;
                    cardImageUrl = null;
                }
                // The count is formatted even when it is null or 1; whether it is shown is decided
                // separately by multipleOptions.
                optionCountText = optionCountView.getResources().getString(2131887138, skuMappingCnt);
                // safeUnbox turns a null Integer into 0, so a missing discount-rate or
                // satisfaction visibility becomes 0, which as a View visibility means VISIBLE.
                int skuMappingCount = ViewDataBinding.safeUnbox(skuMappingCnt);
                discountRateVisibilityValue = ViewDataBinding.safeUnbox(discountRateVisibility);
                boolean freeDeliveryTextEmpty = TextUtils.isEmpty(freeDeliveryText);
                satisfactionVisibilityValue = ViewDataBinding.safeUnbox(satisfactionVisibility);
                boolean reviewCntEmpty = TextUtils.isEmpty(reviewCntStr);
                // Example: skuMappingCnt 3 gives true and shows the option count; null unboxes to
                // 0, and both 0 and 1 give false, hiding it.
                multipleOptions = skuMappingCount > 1;
                hasFreeDeliveryText = !freeDeliveryTextEmpty;
                // a visibility of 0 means the satisfaction view is shown
                if (satisfactionVisibilityValue == 0) {
                    satisfactionShown = 1;
                } else {
                    satisfactionShown = 0;
                }
                hasReviewCount = !reviewCntEmpty;
                if (goodsItemFlags != 0L) {
                    // Records in the local flag copy which satisfaction branch was taken;
                    // mDirtyFlags itself is not touched.
                    dirtyFlags |= satisfactionShown != 0 ? 512L : 256L;
                }
            } else {
                multipleOptions = false;
                discountRateVisibilityValue = 0;
                hasFreeDeliveryText = false;
                visiblePointOrFreeDeliveryOrGuarantee = false;
                satisfactionVisibilityValue = 0;
                hasReviewCount = false;
                priceDetailPopupYn = false;
                goodsInfoVisibility = 0;
                satisfactionShown = 0;
                affiliatedVisibility = 0;
                guarantee = false;
                adult = false;
                optionCountText = null;
                imageUrl = null;
                finalPriceTextColor = null;
                guaranteeImageUrl = null;
                satisfactionPercent = null;
                pointInfoViewObject = null;
                discountRate = null;
                goodsInfo = null;
                affiliatedInfoColor = null;
                prLabelTextColor = null;
                freeDeliveryText = null;
                price = null;
                prLabelText = null;
                guaranteeTextColor = null;
                reviewCntStr = null;
                guaranteeText = null;
                sellPrice = null;
                goodsTitle = null;
                affiliatedInfo = null;
                discountRateTextColor = null;
                prStickerImgLink = null;
                guaranteeImageUrlDark = null;
                cardImageUrl = null;
            }
            // 0x8c adds the title bit because the sold-out visibility is computed from the item
            // with the title as argument; without an item it falls back to 0.
            soldOutVisibility = (dirtyFlags & 0x8cL) != 0L && goodsItem != null ? goodsItem.soldOutVisibility(title) : 0;
            // gdNo is needed whenever the wish button state is redrawn, so it follows the wish
            // mask 0xca rather than the item mask.
            gdNo = (dirtyFlags & 0xcaL) != 0L && goodsItem != null ? goodsItem.getGdNo() : null;
        } else {
            soldOutVisibility = 0;
            multipleOptions = false;
            satisfactionVisibilityValue = 0;
            discountRateVisibilityValue = 0;
            hasFreeDeliveryText = false;
            visiblePointOrFreeDeliveryOrGuarantee = false;
            priceDetailPopupYn = false;
            hasReviewCount = false;
            satisfactionShown = 0;
            guarantee = false;
            goodsInfoVisibility = 0;
            affiliatedVisibility = 0;
            adult = false;
            gdNo = null;
            imageUrl = null;
            optionCountText = null;
            finalPriceTextColor = null;
            guaranteeImageUrl = null;
            guaranteeImageUrlDark = null;
            guaranteeTextColor = null;
            guaranteeText = null;
            satisfactionPercent = null;
            pointInfoViewObject = null;
            discountRate = null;
            goodsInfo = null;
            affiliatedInfoColor = null;
            prLabelTextColor = null;
            freeDeliveryText = null;
            price = null;
            prLabelText = null;
            reviewCntStr = null;
            sellPrice = null;
            goodsTitle = null;
            affiliatedInfo = null;
            discountRateTextColor = null;
            prStickerImgLink = null;
            cardImageUrl = null;
        }
        // Same mask as gdNo: the wish list is re-read when the view model, the list itself, the
        // item or everything changed.
        long wishListFlags = dirtyFlags & 0xcaL;
        if (wishListFlags != 0L) {
            ObservableField fieldList;
            if (wishViewModel != null) {
                fieldList = wishViewModel.getWishList();
            } else {
                fieldList = null;
            }
            // Registers the list as local field 1 so its changes come back through onFieldChange
            // case 1; it is called even when the list is null, so the slot follows the current
            // view model.
            updateRegistration(1, fieldList);
            if (fieldList != null) {
                wishList = (List) fieldList.get();
            }
        }
        long goodsItemChangedFlags = dirtyFlags & 0x88L;
        if (goodsItemChangedFlags != 0L) {
            // Visible if satisfaction is shown or the review count text is non-empty. Example:
            // satisfaction visibility 8 with empty review text gives false; satisfaction
            // visibility 0 gives true whatever the review text.
            reviewContainerVisible = satisfactionShown != 0 ? true : hasReviewCount;
        }
        // Only on full invalidation, which the constructor triggers, so the sticker size, wish
        // click listener and sell-price strike-through are set once rather than on every item
        // change.
        if ((dirtyFlags & 0x80L) != 0L) {
            View stickerImage = this.stickerImage;
            BindingAdapters.setFixedWidthHeight(stickerImage, stickerImage.getResources().getDimension(2131165749));
            wishButton.setOnClickListener(mCallback5);
            BindingAdapters.setStrikeThrough(sellPriceView, true);
        }
        // Runs for a new item or full invalidation; each item view gets a value on every such
        // pass, including the nulls and zeros a null item produces.
        if (goodsItemChangedFlags != 0L) {
            BindingAdapters.loadScaledImage(this.stickerImage, prStickerImgLink, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            priceDetailButton.setVisibility(BindingAdapters.toVisibility(priceDetailPopupYn));
            BindingAdapters.bindImageWithFallback(guaranteeImage, guaranteeImageUrl, guaranteeImageUrlDark, 2131362467, guaranteeText, guaranteeTextColor);
            TextViewBindingAdapter.setText(discountRateView, discountRate);
            discountRateView.setVisibility(discountRateVisibilityValue);
            BindingAdapters.applyTextColorSafe(discountRateView, discountRateTextColor);
            TextViewBindingAdapter.setText(freeDeliveryView, freeDeliveryText);
            freeDeliveryView.setVisibility(BindingAdapters.toVisibility(hasFreeDeliveryText));
            BindingAdapters.setTextWithColor(affiliatedInfoView, affiliatedInfoColor, affiliatedInfo);
            BindingAdapters.loadImageSimple(cardImage, cardImageUrl);
            ImageLoaders.loadWithOption(goodsImage, imageUrl, adult, ImageType.BANNER);
            pointInfoContainer.setVisibility(BindingAdapters.toVisibility(visiblePointOrFreeDeliveryOrGuarantee));
            BindingAdapters.setTextWithColor(prLabelView, prLabelTextColor, prLabelText);
            mboundView22.setVisibility(BindingAdapters.toVisibility(guarantee));
            BindingAdapters.setPointInfo(this.mboundView25, pointInfoViewObject);
            BindingAdapters.applyTextColorSafe(priceView, finalPriceTextColor);
            TextView priceTextView = priceView;
            // Price and sell price get the same fixed suffix string, each sized by its own
            // dimension resource.
            BindingAdapters.setAbsoluteSizeSpanText(priceTextView, priceTextView.getResources().getDimension(2131165759), price, "\u5186");
            reviewContainer.setVisibility(BindingAdapters.toVisibility(reviewContainerVisible));
            TextViewBindingAdapter.setText(reviewCountView, reviewCntStr);
            reviewCountView.setVisibility(BindingAdapters.toVisibility(hasReviewCount));
            TextView sellPriceTextView = sellPriceView;
            BindingAdapters.setAbsoluteSizeSpanText(sellPriceTextView, sellPriceTextView.getResources().getDimension(2131165744), sellPrice, "\u5186");
            spacer.setVisibility(affiliatedVisibility);
            TextViewBindingAdapter.setText(satisfactionView, satisfactionPercent);
            // Satisfaction text and icon share one visibility value taken straight from the item
            // rather than through toVisibility.
            satisfactionView.setVisibility(satisfactionVisibilityValue);
            satisfactionIcon.setVisibility(satisfactionVisibilityValue);
            TextViewBindingAdapter.setText(goodsInfoView, goodsInfo);
            goodsInfoView.setVisibility(goodsInfoVisibility);
            TextViewBindingAdapter.setText(goodsTitleView, goodsTitle);
            TextViewBindingAdapter.setText(optionCountView, optionCountText);
            optionCountView.setVisibility(BindingAdapters.toVisibility(multipleOptions));
        }
        // Redraws the selected state from the current list and goods number whenever either could
        // have changed.
        if (wishListFlags != 0L) {
            BindingAdapters.setButtonSelectedIfListed(wishButton, wishList, gdNo);
        }
        // Runs on title changes as well, since the sold-out value depends on the title.
        if ((dirtyFlags & 0x8cL) != 0L) {
            mboundView2.setVisibility(soldOutVisibility);
        }
        // Always flushes the included binding, whatever bits were set, so its own pending changes
        // are applied within this pass.
        ViewDataBinding.executeBindingsOn(priceBinding);
    }

    /**
     * Bit 0x10 is tested by no mask in executeBindings; the stored analytics is read when the wish
     * button is clicked.
     */
    @Override
    public void setAnalytics(AnalyticsDTO analytics) {
        this.analytics = analytics;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Stores the context without setting a dirty bit, notifying or requesting a rebind.
     */
    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Bit 0x8 lies in the item, sold-out and wish masks, so a new item recomputes all derived
     * values, the sold-out state and the wish state.
     */
    @Override
    public void setGoodsItem(SectionGoodsItemViewObject goodsItem) {
        this.goodsItem = goodsItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Also true when only the included binding has pending work, which this object's own flags
     * would not show.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reaches only the sold-out visibility, through masks 0xce and 0x8c.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs, replacing all bits with 0x80, which every mask in executeBindings
     * includes; the included binding is invalidated too so both redraw in the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        priceBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Bit 0x40 is in the 0xce and 0xca masks, so a new view model re-reads and re-registers the
     * wish list.
     */
    @Override
    public void setWishViewModel(WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration and the 2 passed to the base constructor: 0 is the
        // included binding, 1 the wish list.
        switch (localFieldId) {
            case 0 :
                return onChangeCouponLayout((FrameSectionBinding) object, fieldId);
            case 1 :
                return onChangeFieldList((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Forwarded so the included binding observes with the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        priceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 109, 94, 7, 23 and 175 map to title, item, analytics, context and wish view model;
        // any other id returns false.
        boolean variableSet = true;
        if (109 == variableId) {
            setTitle((String) variable);
        }
        else if (94 == variableId) {
            setGoodsItem((SectionGoodsItemViewObject) variable);
        }
        else if (7 == variableId) {
            setAnalytics((AnalyticsDTO) variable);
        }
        else if (23 == variableId) {
            setContext((Context) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The 2 is the number of observable local fields; the casts pass slots in the order the base
     * constructor takes them, not in slot order.
     */
    private SectionGoodsItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ImageView) bindings[3], (ImageButton) bindings[14], (ImageButton) bindings[17],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[20], (FrameSectionBinding) bindings[26],
                (TextView) bindings[29], (ImageView) bindings[23], (TextView) bindings[18], (TextView) bindings[24],
                (TextView) bindings[6], (ImageView) bindings[5], (LinearLayout) bindings[27],
                (ShapeableImageView) bindings[1], (LinearLayout) bindings[21], (TextView) bindings[16],
                (FlexboxLayout) bindings[28], (TextView) bindings[15], (LinearLayout) bindings[10],
                (TextView) bindings[13], (TextView) bindings[19], (Space) bindings[7], (TextView) bindings[12],
                (ImageView) bindings[11], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[4]);
        stickerImage.setTag(null);
        wishButton.setTag(null);
        priceDetailButton.setTag(null);
        itemLayout.setTag(null);
        couponContainer.setTag(null);
        // Attaches the included binding to this one as its parent binding.
        setContainedBinding(priceBinding);
        guaranteeImage.setTag(null);
        discountRateView.setTag(null);
        freeDeliveryView.setTag(null);
        affiliatedInfoView.setTag(null);
        cardImage.setTag(null);
        goodsImage.setTag(null);
        pointInfoContainer.setTag(null);
        prLabelView.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView25 = (PointInfoView) bindings[25];
        this.mboundView25.setTag(null);
        priceView.setTag(null);
        reviewContainer.setTag(null);
        reviewCountView.setTag(null);
        sellPriceView.setTag(null);
        spacer.setTag(null);
        satisfactionView.setTag(null);
        satisfactionIcon.setTag(null);
        goodsInfoView.setTag(null);
        goodsTitleView.setTag(null);
        optionCountView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new GoodsClickListener(this, 1);
        // The click listener above is built with this binding and source id 1. invalidateAll sets
        // bit 0x80 and invalidates the included binding, so the first executeBindings does the
        // one-time setup and the full item pass.
        invalidateAll();
    }
}
