/*
 * Binds one goods card in a section list: a SectionGoodsItemViewObject, a flagged boolean,
 * analytics data and a WishViewModel drive the text, colours, images and visibility of about
 * thirty views, plus an included coupon tag layout. Each setter sets one bit in dirtyFlags, a
 * change in the view model's gdNo observable sets 0x1, and invalidateAll sets 0x80.
 * executeBindings snapshots and clears the bits, reads only the values whose masks match, applies
 * them to the views and then runs the included tag binding. The wish button's listener calls back
 * into onClick, which reads goods, view model and analytics at click time.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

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
import home.holders.ImageLoaders;
import app.util2.ImageType;
import app.util2.ResizeMode;
import callback.GoodsClickListener;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.PointInfoView;

public class SectionGoodsItemBinding3 extends GoodsItemBinding9 implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;

    /**
     * Bit map: 0x1 gdNo observable, 0x2 included coupon layout, 0x4 goods, 0x8 flagged, 0x10
     * analytics, 0x20 wish view model, 0x80 invalidate all; 0x100 and 0x200 are set only inside
     * executeBindings. Starting at -1 keeps the binding pending until the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout satisfactionLayout;

    private final TextView prStickerTitle;

    /**
     * Created in the constructor with this as the callback, and attached to wishButton during each
     * full rebind.
     */
    private final View.OnClickListener clickListener;

    static {
        // Sets up 37 binding slots. The view in slot 23 includes the coupon_layout_flexbox layout,
        // whose binding lands in slot 29 and is passed to the parent as the TagListBinding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(37);
        includedLayouts.setIncludes(23, new String[]{"coupon_layout_flexbox"}, new int[]{29}, new int[]{2131558485});
        viewIdMap = new SparseIntArray();
        // Views without binding tags are found by resource id and placed in slots 30 to 36.
        viewIdMap.put(2131362938, 30);
        viewIdMap.put(2131363455, 31);
        viewIdMap.put(2131363454, 32);
        viewIdMap.put(2131364072, 33);
        viewIdMap.put(2131364088, 34);
        viewIdMap.put(2131363641, 35);
        viewIdMap.put(2131362467, 36);
    }

    public SectionGoodsItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, /*numBindings=*/37, includedLayouts, viewIdMap));
    }

    /**
     * Handles local field 1. Field id 0 means any property of the included binding changed, which
     * is recorded as 0x2; returning true asks the framework for a rebind.
     */
    private boolean onCouponLayoutChange(TagListBinding couponLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, which executeBindings registers on the wish view model's gdNo
     * observable. A change sets 0x1, so the wish button's selected state is rebound.
     */
    private boolean onObservableFieldChange(ObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int position, View view) {
        // goods
        SectionGoodsItemViewObject goods = this.goods;
        // wishViewModel
        WishViewModel wishViewModel = this.wishViewModel;
        // analytics
        AnalyticsDTO analytics = this.analytics;

        // The nested null checks make the click a no-op when the wish view model, goods or
        // analytics is missing. All three are read from fields at click time, so values set after
        // the last binding pass are still used.
        if (wishViewModel != null) {
            // wishViewModel != null
            if (goods != null) {
                // goods != null
                String gdNo = goods.getGdNo();
                if (analytics != null) {
                    // analytics != null
                    wishViewModel.onWishButtonClick(
                            view,
                            gdNo,
                            analytics.getAnalytics(),
                            analytics.getPageName(),
                            goods.getCpsYn(),
                            false,
                            goods.getImageUrl());
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot taken under the lock, so a setter called while binding adds bits for the
            // next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean goodsAdult = false;
        int goodsSkuMappingCntJava = 0;
        String skuMappingTextString = null;
        boolean goodsVisiblePointOrFreeDeliveryOrGuarantee = false;
        Integer goodsSkuMappingCnt = null;
        String goodsFinalPriceTextColor = null;
        String goodsGuaranteeImageUrl = null;
        Integer goodsDiscountRateVisibility = null;
        SectionGoodsItemViewObject goods = this.goods;
        int goodsDiscountRateVisibilityJava = 0;
        String goodsSatisfactionPercent = null;
        boolean goodsPriceDetailPopupYn = false;
        PointInfoViewObject goodsPointInfoViewObject = null;
        String goodsGdNo = null;
        boolean flagged = this.flagged;
        WishViewModel wishViewModel = this.wishViewModel;
        String goodsGuaranteeImageUrlDark = null;
        String goodsGuaranteeText = null;
        String goodsDiscountRate = null;
        String goodsImageUrl = null;
        String goodsGoodsInfo = null;
        String goodsAffiliatedInfoColor = null;
        String goodsPrLabelTextColor = null;
        int goodsInfoVisibility = 0;
        String goodsFreeDeliveryText = null;
        String goodsPrice = null;
        String goodsPrLabelText = null;
        String goodsRowNumber = null;
        String goodsGuaranteeTextColor = null;
        String goodsReviewCntStr = null;
        Integer goodsSatisfactionVisibility = null;
        int goodsSatisfactionVisibilityJava = 0;
        boolean goodsGuarantee = false;
        boolean satisfactionLayoutVisible = false;
        String goodsSellPrice = null;
        String goodsGoodsTitle = null;
        String goodsAffiliatedInfo = null;
        String goodsDiscountRateTextColor = null;
        String goodsPrStickerImgLink = null;
        String goodsPrStickerTxtTitle = null;
        String goodsPrStickerTxtTitleColor = null;
        boolean skuMappingTextVisible = false;
        int goodsCpsVisibility = 0;
        int goodsAffiliatedVisibility = 0;
        String goodsCardImageUrl = null;
        boolean goodsFreeDeliveryTextEmpty = false;
        boolean goodsReviewCntEmpty = false;
        boolean goodsFreeDeliveryTextVisible = false;
        boolean goodsReviewCntVisible = false;
        boolean goodsSatisfactionVisibilityViewVISIBLE = false;
        ObservableField wishViewModelGdNoObservable = null;
        List wishViewModelGdNoObservableJava = null;

        // 0xad is the union of every mask read below (0x84, 0x8c, 0xa5), while 0x10 analytics and
        // 0x2 coupon are in none, so changing only analytics updates no view. Example: setFlagged
        // alone gives 0x8, which skips the 0x84 and 0xa5 reads and refreshes only the thumbnail
        // load near the end.
        if ((dirtyFlags & 0xadL) != 0) {


            // 0x84 means goods changed or a full rebind. When goods is null, every value keeps its
            // default of null, false or 0.
            if ((dirtyFlags & 0x84L) != 0) {
                if (goods != null) {
                    // read goods.visiblePointOrFreeDeliveryOrGuarantee
                    goodsVisiblePointOrFreeDeliveryOrGuarantee = goods.isVisiblePointOrFreeDeliveryOrGuarantee();
                    // read goods.skuMappingCnt
                    goodsSkuMappingCnt = goods.getSkuMappingCnt();
                    // read goods.finalPriceTextColor
                    goodsFinalPriceTextColor = goods.getFinalPriceTextColor();
                    // read goods.guaranteeImageUrl
                    goodsGuaranteeImageUrl = goods.getGuaranteeImageUrl();
                    // read goods.discountRateVisibility
                    goodsDiscountRateVisibility = goods.getDiscountRateVisibility();
                    // read goods.satisfactionPercent
                    goodsSatisfactionPercent = goods.getSatisfactionPercent();
                    // read goods.priceDetailPopupYn
                    goodsPriceDetailPopupYn = goods.getPriceDetailPopupYn();
                    // read goods.pointInfoViewObject
                    goodsPointInfoViewObject = goods.getPointInfoViewObject();
                    // read goods.discountRate
                    goodsDiscountRate = goods.getDiscountRate();
                    // read goods.goodsInfo
                    goodsGoodsInfo = goods.getGoodsInfo();
                    // read goods.affiliatedInfoColor
                    goodsAffiliatedInfoColor = goods.getAffiliatedInfoColor();
                    // read goods.prLabelTextColor
                    goodsPrLabelTextColor = goods.getPrLabelTextColor();
                    // read goods.goodsInfoVisibility
                    goodsInfoVisibility = goods.goodsInfoVisibility();
                    // read goods.freeDeliveryText
                    goodsFreeDeliveryText = goods.getFreeDeliveryText();
                    // read goods.price
                    goodsPrice = goods.getPrice();
                    // read goods.satisfactionVisibility
                    goodsSatisfactionVisibility = goods.getSatisfactionVisibility();
                    // read goods.prLabelText
                    goodsPrLabelText = goods.getPrLabelText();
                    // read goods.rowNumber
                    goodsRowNumber = goods.getRowNumber();
                    // read goods.guaranteeTextColor
                    goodsGuaranteeTextColor = goods.getGuaranteeTextColor();
                    // read goods.reviewCntStr
                    goodsReviewCntStr = goods.getReviewCntStr();
                    // read goods.guaranteeText
                    goodsGuaranteeText = goods.getGuaranteeText();
                    // read goods.guarantee
                    goodsGuarantee = goods.isGuarantee();
                    // read goods.sellPrice
                    goodsSellPrice = goods.getSellPrice();
                    // read goods.goodsTitle
                    goodsGoodsTitle = goods.getGoodsTitle();
                    // read goods.affiliatedInfo
                    goodsAffiliatedInfo = goods.getAffiliatedInfo();
                    // read goods.discountRateTextColor
                    goodsDiscountRateTextColor = goods.getDiscountRateTextColor();
                    // read goods.prStickerImgLink
                    goodsPrStickerImgLink = goods.getPrStickerImgLink();
                    // read goods.prStickerTxtTitle
                    goodsPrStickerTxtTitle = goods.getPrStickerTxtTitle();
                    // read goods.prStickerTxtTitleColor
                    goodsPrStickerTxtTitleColor = goods.getPrStickerTxtTitleColor();
                    // read goods.guaranteeImageUrlDark
                    goodsGuaranteeImageUrlDark = goods.getGuaranteeImageUrlDark();
                    // read goods.cpsVisibility()
                    goodsCpsVisibility = goods.cpsVisibility();
                    // read goods.affiliatedVisibility()
                    goodsAffiliatedVisibility = goods.affiliatedVisibility();
                    // read goods.cardImageUrl
                    goodsCardImageUrl = goods.getCardImageUrl();
                }


                // Runs even when goods is null, in which case the count passed to the string
                // resource is null.
                skuMappingTextString = labelText.getResources().getString(2131887138, goodsSkuMappingCnt);
                // safeUnbox turns a null Integer into 0, so null counts and null visibility values
                // become 0.
                goodsSkuMappingCntJava = ViewDataBinding.safeUnbox(goodsSkuMappingCnt);
                goodsDiscountRateVisibilityJava = ViewDataBinding.safeUnbox(goodsDiscountRateVisibility);
                goodsFreeDeliveryTextEmpty = TextUtils.isEmpty(goodsFreeDeliveryText);
                goodsSatisfactionVisibilityJava = ViewDataBinding.safeUnbox(goodsSatisfactionVisibility);
                goodsReviewCntEmpty = TextUtils.isEmpty(goodsReviewCntStr);

                // Example: a count of 3 shows the label, while 1, 0 or null hides it.
                skuMappingTextVisible = goodsSkuMappingCntJava > 1;
                goodsFreeDeliveryTextVisible = !goodsFreeDeliveryTextEmpty;
                // 0 equals View.VISIBLE, so a null satisfaction visibility unboxes to 0 and counts
                // as visible.
                goodsSatisfactionVisibilityViewVISIBLE = goodsSatisfactionVisibilityJava == 0;
                goodsReviewCntVisible = !goodsReviewCntEmpty;

                // Records the branch taken in the local flag copy: 0x200 when satisfaction is
                // visible, 0x100 otherwise.
                if ((dirtyFlags & 0x84L) != 0) {
                    if (goodsSatisfactionVisibilityViewVISIBLE) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }

            // 0x8c adds the flagged bit to goods and full rebind, because the image load at the
            // end also uses flagged.
            if ((dirtyFlags & 0x8cL) != 0) {
                if (goods != null) {
                    // read goods.imageUrl
                    goodsImageUrl = goods.getImageUrl();
                    // read goods.adult
                    goodsAdult = goods.isAdult();
                }
            }
            // 0xa5 means the gdNo is needed whenever the wished-id observable, the view model,
            // goods or a full rebind changes.
            if ((dirtyFlags & 0xa5L) != 0) {
                if (goods != null) {
                    // read goods.gdNo
                    goodsGdNo = goods.getGdNo();
                }
            }
        }
        if ((dirtyFlags & 0xa5L) != 0) {
            if (wishViewModel != null) {
                // read wishViewModel.getGdNoObservable()
                wishViewModelGdNoObservable = wishViewModel.getGdNoObservable();
            }

            // Registers the observable as local field 0 so its changes reach
            // onObservableFieldChange; with no view model the value is null, which drops any
            // earlier registration. This runs before the value is read, so later changes are
            // observed.
            updateRegistration(0, wishViewModelGdNoObservable);


            if (wishViewModelGdNoObservable != null) {
                // read wishViewModel.getGdNoObservable().get()
                wishViewModelGdNoObservableJava = (List) wishViewModelGdNoObservable.get();
            }


        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Example: satisfaction visibility 8 (GONE) with reviewCntStr "" gives false and hides
            // the layout, while a non-empty review count alone keeps it visible.
            satisfactionLayoutVisible = goodsSatisfactionVisibilityViewVISIBLE ? true : goodsReviewCntVisible;
        }

        // Only a full rebind sets 0x80, so the fixed size, margin, wish click listener and
        // strike-through are applied at construction and after each invalidateAll, not on every
        // data change.
        if ((dirtyFlags & 0x80L) != 0) {
            View thumbnailView = this.thumbnail;
            BindingAdapters.setFixedWidthHeight(thumbnailView, thumbnailView.getResources().getDimension(2131165783));
            BindingAdapters.setStartAndTopMargin(thumbnailView, thumbnailView.getResources().getDimension(2131165790));
            this.wishButton.setOnClickListener(this.clickListener);
            BindingAdapters.setStrikeThrough(this.originalPriceText, true);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            BindingAdapters.loadImageWithBounds(this.thumbnail, goodsPrStickerImgLink, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            TextViewBindingAdapter.setText(this.nameText, goodsRowNumber);
            TextViewBindingAdapter.setText(priceText, goodsRowNumber);
            // Boolean flags go through toVisibility, while int visibilities from goods, such as
            // discountRateVisibility for brandText, go straight to setVisibility.
            this.btnPriceInfo.setVisibility(BindingAdapters.toVisibility(goodsPriceDetailPopupYn));
            BindingAdapters.bindImageWithFallback(rankImage, goodsGuaranteeImageUrl, goodsGuaranteeImageUrlDark, 2131362467, goodsGuaranteeText, goodsGuaranteeTextColor);

            TextViewBindingAdapter.setText(this.brandText, goodsDiscountRate);
            this.brandText.setVisibility(goodsDiscountRateVisibilityJava);
            BindingAdapters.applyTextColorSafe(brandText, goodsDiscountRateTextColor);
            BindingAdapters.setTextWithColor(this.reviewText, goodsAffiliatedInfoColor, goodsAffiliatedInfo);
            BindingAdapters.loadImageSimple(badgeImage, goodsCardImageUrl);
            TextViewBindingAdapter.setText(this.shippingText, goodsFreeDeliveryText);
            this.shippingText.setVisibility(BindingAdapters.toVisibility(goodsFreeDeliveryTextVisible));
            this.optionFlex.setVisibility(BindingAdapters.toVisibility(goodsVisiblePointOrFreeDeliveryOrGuarantee));
            this.optionLayout.setVisibility(BindingAdapters.toVisibility(goodsGuarantee));
            BindingAdapters.setTextWithColor(this.optionText, goodsPrLabelTextColor, goodsPrLabelText);
            this.satisfactionLayout.setVisibility(BindingAdapters.toVisibility(satisfactionLayoutVisible));
            BindingAdapters.setTextWithColor(this.prStickerTitle, goodsPrStickerTxtTitleColor, goodsPrStickerTxtTitle);
            BindingAdapters.setPointInfo(infoView, goodsPointInfoViewObject);

            this.soldOutImage.setVisibility(goodsCpsVisibility);

            BindingAdapters.applyTextColorSafe(stockText, goodsFinalPriceTextColor);

            TextView stockTextView = this.stockText;
            // The price gets the "円" suffix with a size from one dimension resource; the original
            // price below uses a different dimension resource.
            BindingAdapters.setAbsoluteSizeSpanText(stockTextView, stockTextView.getResources().getDimension(2131165759), goodsPrice, "円");
            TextViewBindingAdapter.setText(this.salePriceText, goodsReviewCntStr);
            this.salePriceText.setVisibility(BindingAdapters.toVisibility(goodsReviewCntVisible));

            TextView originalPriceTextView = this.originalPriceText;
            BindingAdapters.setAbsoluteSizeSpanText(originalPriceTextView, originalPriceTextView.getResources().getDimension(2131165744), goodsSellPrice, "円");
            this.spaceBottom.setVisibility(goodsAffiliatedVisibility);
            TextViewBindingAdapter.setText(this.countText, goodsSatisfactionPercent);
            // countText and arrowImage share the satisfaction visibility, which also fed
            // satisfactionLayoutVisible above.
            this.countText.setVisibility(goodsSatisfactionVisibilityJava);
            this.arrowImage.setVisibility(goodsSatisfactionVisibilityJava);

            TextViewBindingAdapter.setText(this.deliveryText, goodsGoodsInfo);
            this.deliveryText.setVisibility(goodsInfoVisibility);
            TextViewBindingAdapter.setText(this.timeText, goodsGoodsTitle);
            TextViewBindingAdapter.setText(labelText, skuMappingTextString);
            this.labelText.setVisibility(BindingAdapters.toVisibility(skuMappingTextVisible));
        }
        if ((dirtyFlags & 0xa5L) != 0) {
            // Reruns when the wished list, view model, goods or a full rebind changes. With no
            // view model the list passed is null.
            BindingAdapters.setButtonSelectedIfListed(wishButton, wishViewModelGdNoObservableJava, goodsGdNo);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // Depends on adult and flagged, which is why mask 0x8c includes bit 0x8.
            ImageLoaders.loadThumbnail(couponImage, goodsImageUrl, goodsAdult, flagged, ImageType.NORMAL);
        }
        // Runs the included coupon binding's pending work after this binding's own views are set.
        ViewDataBinding.executeBindingsOn(this.tagBinding);
    }

    @Override
    public void setAnalytics(AnalyticsDTO Analytics) {
        // Bit 0x10 appears in no executeBindings mask; analytics is read only in onClick.
        this.analytics = Analytics;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included coupon binding also counts as pending here.
        if (tagBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setGoods(SectionGoodsItemViewObject Goods) {
        this.goods = Goods;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 is in every mask, so the full pass covers any bits it
            // replaces. The included binding is invalidated as well.
            dirtyFlags = 0x80L;
        }
        tagBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setModuleViewModel(ModuleViewModel moduleViewModel) {
        // Stored without a dirty bit or a rebind request.
        this.moduleViewModel = moduleViewModel;
    }

    @Override
    public void setWishViewModel(WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations: 0 is the gdNo observable and 1 is the included coupon
        // binding.
        switch (localFieldId) {
            case 0:
                return onObservableFieldChange(
                        (ObservableField) object, fieldId);
            case 1:
                return onCouponLayoutChange(
                        (TagListBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included coupon binding observes with the same owner.
        tagBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setGoods((SectionGoodsItemViewObject) variable);
        } else if (89 == variableId) {
            // Unboxes the Object to boolean, so a null value for id 89 throws
            // NullPointerException.
            setFlagged((boolean) variable);
        } else if (7 == variableId) {
            setAnalytics((AnalyticsDTO) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private SectionGoodsItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields (0 and 1). The slots passed follow the
        // layout's slot numbering, including the included binding at 29.
        super(bindingComponent, root, 2, (ImageView) bindings[6], (TextView) bindings[1], (TextView) bindings[3], (ImageButton) bindings[5], (ImageButton) bindings[22], (LinearLayout) bindings[23], (TagListBinding) bindings[29], (TextView) bindings[36], (ImageView) bindings[26], (TextView) bindings[18], (TextView) bindings[10], (ImageView) bindings[9], (TextView) bindings[27], (ShapeableImageView) bindings[2], (ConstraintLayout) bindings[30], (FlexboxLayout) bindings[24], (LinearLayout) bindings[25], (TextView) bindings[21], (LinearLayout) bindings[0], (TextView) bindings[32], (ImageView) bindings[31], (PointInfoView) bindings[28], (ImageView) bindings[8], (FlexboxLayout) bindings[35], (TextView) bindings[20], (TextView) bindings[17], (TextView) bindings[19], (LinearLayout) bindings[33], (Space) bindings[34], (Space) bindings[11], (TextView) bindings[16], (ImageView) bindings[15], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[4]);
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.thumbnail.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.wishButton.setTag(null);
        this.btnPriceInfo.setTag(null);
        this.tagLayout.setTag(null);
        // Links the included coupon binding to this binding as its parent.
        setContainedBinding(this.tagBinding);
        this.rankImage.setTag(null);
        this.brandText.setTag(null);
        this.reviewText.setTag(null);
        this.badgeImage.setTag(null);
        this.shippingText.setTag(null);
        this.couponImage.setTag(null);
        this.optionFlex.setTag(null);
        this.optionLayout.setTag(null);
        this.optionText.setTag(null);
        this.ratingLayout.setTag(null);
        // These two views are kept in this class's own final fields rather than passed to the
        // parent constructor.
        this.satisfactionLayout = (LinearLayout) bindings[14];
        this.satisfactionLayout.setTag(null);
        this.prStickerTitle = (TextView) bindings[7];
        this.prStickerTitle.setTag(null);
        this.infoView.setTag(null);
        this.soldOutImage.setTag(null);
        this.stockText.setTag(null);
        this.salePriceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.spaceBottom.setTag(null);
        this.countText.setTag(null);
        this.arrowImage.setTag(null);
        this.deliveryText.setTag(null);
        this.timeText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new GoodsClickListener(this, 1);
        // Must come after clickListener is created, since the full rebind it requests attaches
        // that listener to wishButton.
        invalidateAll();
    }

}
