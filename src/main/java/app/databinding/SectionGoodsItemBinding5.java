/*
 * Binds a goods card in a section list. It sets images, price and label texts, the visibility of
 * several rows, and a wish button whose selected state follows the wish view model's observed
 * list. It also drives an included coupon layout, ratingView, whose bindings run at the end of
 * each pass. Setters each set one dirty bit and request a rebind, while the observed wish list and
 * the included layout report changes through onFieldChange. executeBindings reads only the inputs
 * its masks need and updates views in groups by mask, so one changed input touches only the views
 * that depend on it.
 */
package app.databinding;

import callback.GoodsClickListener;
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

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import home.holders.ImageLoaders;
import app.util2.ImageType;
import app.util2.ResizeMode;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.views.PointInfoView;

public class SectionGoodsItemBinding5 extends SectionGoodsItemBinding4 implements GoodsClickListener.ClickListener {

    /**
     * The 26 slots cover the root, the views with expressions, the included layout in slot 20 and
     * the id-only views in slots 21 to 25.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(26);
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener clickCallback;
    // dirty bits: 0x1 wish list, 0x2 coupon layout, 0x4 linkUrl, 0x8 goodsData, 0x10 wishSelected,
    // 0x20 productName, 0x40 analyticsData, 0x80 wishViewModel, 0x100 initial binding
    private long dirtyFlags = -1L;
    /**
     * These two views are kept here rather than in the superclass; the constructor reads them
     * directly from slots 4 and 18.
     */
    @NonNull
    private final TextView soldOutLabel;
    @NonNull
    private final PointInfoView pointInfoView;

    static {
        // The include under slot 15 is placed in slot 20. The constructor reads slot 20 as the
        // ListPanelBinding2.
        includedLayouts.setIncludes(15, new String[]{"coupon_layout_vertical"}, new int[]{20}, new int[]{2131558487});
        // Id-only views are mapped into slots 21 to 25, after the include slot 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363455, 21);
        sViewsWithIds.put(2131363454, 22);
        sViewsWithIds.put(2131362933, 23);
        sViewsWithIds.put(2131363641, 24);
        sViewsWithIds.put(2131362467, 25);
    }

    public SectionGoodsItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includedLayouts, sViewsWithIds));
    }

    private SectionGoodsItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: id 0 is the wish list field and id 1 the
        // included layout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (ImageView) bindings[19], (ImageButton) bindings[7], (LinearLayout) bindings[15], (ListPanelBinding2) bindings[20], (TextView) bindings[25], (ImageView) bindings[17], (LinearLayout) bindings[16], (TextView) bindings[14], (TextView) bindings[10], (ImageView) bindings[9], (LinearLayout) bindings[8], (Space) bindings[23], (ShapeableImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[22], (ImageView) bindings[21], (Space) bindings[2], (TextView) bindings[1], (ImageView) bindings[6], (TextView) bindings[13], (LinearLayout) bindings[24], (Space) bindings[11], (TextView) bindings[12], (TextView) bindings[5]);
        this.productImage.setTag(null);
        this.wishButton.setTag(null);
        this.infoContainer.setTag(null);
        // Registering the included layout as a contained binding ties it into this binding's
        // pending and execute cycle.
        setContainedBinding(this.ratingView);
        this.badgeImage.setTag(null);
        this.priceContainer.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.soldOutImage.setTag(null);
        this.tagContainer.setTag(null);
        this.thumbnailImage.setTag(null);
        this.overlayLayout.setTag(null);
        this.pointInfoView = (PointInfoView) bindings[18];
        this.pointInfoView.setTag(null);
        this.soldOutLabel = (TextView) bindings[4];
        this.soldOutLabel.setTag(null);
        this.bottomSpacer.setTag(null);
        this.reviewCountText.setTag(null);
        this.reviewIcon.setTag(null);
        this.ratingText.setTag(null);
        this.optionSpacer.setTag(null);
        this.optionText.setTag(null);
        this.deliveryText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new GoodsClickListener(this, 1);
        // The wish listener created above uses source id 1 and is attached only to the wish
        // button. invalidateAll then sets 0x100 so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100L;
        }
        // The included layout is invalidated too, so a full rebind here also fully rebinds the
        // coupon layout.
        ratingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Bindings still pending in the included layout count as pending for the whole card.
        if (ratingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Six variable ids are recognised; any other returns false without touching the dirty
        // bits.
        if (109 == variableId) {
            setLinkUrl((String) variable);
        }
        else if (94 == variableId) {
            setGoodsData((SectionGoodsItemViewObject) variable);
        }
        else if (89 == variableId) {
            setWishSelected((Boolean) variable);
        }
        else if (127 == variableId) {
            setProductName((String) variable);
        }
        else if (7 == variableId) {
            setAnalyticsData((AnalyticsDTO) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLinkUrl(@Nullable String LinkUrl) {
        this.linkUrl = LinkUrl;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setGoodsData(@Nullable SectionGoodsItemViewObject GoodsData) {
        this.goodsData = GoodsData;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setWishSelected(@Nullable Boolean WishSelected) {
        this.wishSelected = WishSelected;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setProductName(@Nullable String ProductName) {
        this.productName = ProductName;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    @Override
    public void setAnalyticsData(@Nullable AnalyticsDTO AnalyticsData) {
        this.analyticsData = AnalyticsData;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setWishViewModel(@Nullable WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is forwarded so the included layout observes its data under the
        // same lifecycle as this card.
        ratingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow registration: id 0 is registered in executeBindings through
        // updateRegistration and id 1 is the included layout. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((ObservableField) object, fieldId);
            case 1 :
                return onCouponLayoutChanged((ListPanelBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(ObservableField ViewModelFieldName, int fieldId) {
        // Field id 0 means the whole observed object changed; returning true tells the framework a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCouponLayoutChanged(ListPanelBinding2 CouponLayoutName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String linkUrl = this.linkUrl;
        SectionGoodsItemViewObject goodsData = this.goodsData;
        Boolean wishSelected = this.wishSelected;
        String productName = this.productName;
        WishViewModel wishViewModel = this.wishViewModel;
        String goodsDataImageUrl = null;
        boolean goodsDataAdult = false;
        String goodsDataGdNo = null;
        String goodsDataFinalPriceTextColor = null;
        String goodsDataPrLabelText = null;
        String goodsDataGuaranteeTextColor = null;
        String goodsDataGuaranteeImageUrl = null;
        String goodsDataGuaranteeText = null;
        boolean goodsDataGuarantee = false;
        String goodsDataGoodsTitle = null;
        PointInfoViewObject goodsDataPointInfoViewObject = null;
        String goodsDataAffiliatedInfo = null;
        String goodsDataPrStickerImgLink = null;
        String goodsDataAffiliatedInfoColor = null;
        String goodsDataPrLabelTextColor = null;
        String goodsDataGuaranteeImageUrlDark = null;
        int goodsDataCpsVisibility = 0;
        int goodsDataAffiliatedVisibility = 0;
        String goodsDataCardImageUrl = null;
        String goodsDataPrice = null;
        String skuCountText = null;
        boolean hasMultipleSku = false;
        int goodsDataSoldOutVisibilityLinkUrl = 0;
        boolean wishSelectedValue = false;
        int productNameVisibility = 0;
        List wishList = null;

        // Mask 0x19d is the union of every bit that any value read in this block depends on.
        // Example: if only productName changed (0x20), the whole block is skipped and the goods
        // values keep their null or false defaults.
        if ((dirtyFlags & 0x19dL) != 0) {
            // The thumbnail needs the image URL and adult flag together with wishSelected, so mask
            // 0x118 includes the wishSelected bit 0x10.
            if ((dirtyFlags & 0x118L) != 0 && goodsData != null) {
                goodsDataImageUrl = goodsData.getImageUrl();
                goodsDataAdult = goodsData.isAdult();
            }
            // Mask 0x108 is a goods data change or a full rebind; everything the card shows from
            // goodsData, except the thumbnail, sold-out label and wish state, is read here.
            if ((dirtyFlags & 0x108L) != 0) {
                Integer goodsDataSkuMappingCnt = null;
                if (goodsData != null) {
                    goodsDataSkuMappingCnt = goodsData.getSkuMappingCnt();
                    goodsDataFinalPriceTextColor = goodsData.getFinalPriceTextColor();
                    goodsDataPrLabelText = goodsData.getPrLabelText();
                    goodsDataGuaranteeTextColor = goodsData.getGuaranteeTextColor();
                    goodsDataGuaranteeImageUrl = goodsData.getGuaranteeImageUrl();
                    goodsDataGuaranteeText = goodsData.getGuaranteeText();
                    goodsDataGuarantee = goodsData.isGuarantee();
                    goodsDataGoodsTitle = goodsData.getGoodsTitle();
                    goodsDataPointInfoViewObject = goodsData.getPointInfoViewObject();
                    goodsDataAffiliatedInfo = goodsData.getAffiliatedInfo();
                    goodsDataPrStickerImgLink = goodsData.getPrStickerImgLink();
                    goodsDataAffiliatedInfoColor = goodsData.getAffiliatedInfoColor();
                    goodsDataPrLabelTextColor = goodsData.getPrLabelTextColor();
                    goodsDataGuaranteeImageUrlDark = goodsData.getGuaranteeImageUrlDark();
                    goodsDataCpsVisibility = goodsData.cpsVisibility();
                    goodsDataAffiliatedVisibility = goodsData.affiliatedVisibility();
                    goodsDataCardImageUrl = goodsData.getCardImageUrl();
                    goodsDataPrice = goodsData.getPrice();
                }
                // The count is handed to the string resource format even when goodsData or its
                // count is null.
                skuCountText = deliveryText.getResources().getString(2131887138, goodsDataSkuMappingCnt);
                // safeUnbox turns a null count into 0, so the delivery line is shown only for two
                // or more. Example: a count of 3 gives true and VISIBLE; a count of 1 or null
                // gives false.
                hasMultipleSku = ViewDataBinding.safeUnbox(goodsDataSkuMappingCnt) > 1;
            }
            if ((dirtyFlags & 0x10cL) != 0 && goodsData != null) {
                // Sold-out visibility depends on both goodsData and linkUrl, so mask 0x10c
                // includes the linkUrl bit 0x4.
                goodsDataSoldOutVisibilityLinkUrl = goodsData.soldOutVisibility(linkUrl);
            }
            if ((dirtyFlags & 0x189L) != 0 && goodsData != null) {
                // The goods number is compared with the wish list, so it is read again under
                // 0x189, which adds the list and view model bits to the goods data bit.
                goodsDataGdNo = goodsData.getGdNo();
            }
        }
        if ((dirtyFlags & 0x118L) != 0) {
            // A null wishSelected unboxes to false.
            wishSelectedValue = ViewDataBinding.safeUnbox(wishSelected);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            boolean productNameEmpty = TextUtils.isEmpty(productName);
            if ((dirtyFlags & 0x120L) != 0) {
                dirtyFlags |= productNameEmpty ? 0x400L : 0x200L;
            }
            // A null or empty product name gives GONE, hiding the spacer and review count text;
            // any other name gives VISIBLE.
            productNameVisibility = productNameEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x189L) != 0) {
            // updateRegistration(0, ...) moves observation to the current view model's wish list,
            // so a later change to that list arrives at onFieldChange with id 0 and sets 0x1. A
            // null view model drops the observation and leaves wishList null.
            ObservableField wishListField = wishViewModel != null ? wishViewModel.getWishList() : null;
            updateRegistration(0, wishListField);
            if (wishListField != null) {
                wishList = (List) wishListField.get();
            }
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // When goodsData is null these views get null texts and URLs and false flags, and the
            // int visibilities keep their default 0, which is View.VISIBLE.
            BindingAdapters.loadScaledImage(this.productImage, goodsDataPrStickerImgLink, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            BindingAdapters.bindImageWithFallback(this.badgeImage, goodsDataGuaranteeImageUrl, goodsDataGuaranteeImageUrlDark, 2131362467, goodsDataGuaranteeText, goodsDataGuaranteeTextColor);
            this.priceContainer.setVisibility(BindingAdapters.toVisibility(goodsDataGuarantee));
            BindingAdapters.setTextWithColor(this.priceText, goodsDataPrLabelTextColor, goodsDataPrLabelText);
            BindingAdapters.setTextWithColor(this.discountText, goodsDataAffiliatedInfoColor, goodsDataAffiliatedInfo);
            BindingAdapters.loadImageSimple(this.soldOutImage, goodsDataCardImageUrl);
            this.tagContainer.setVisibility(goodsDataAffiliatedVisibility);
            BindingAdapters.setPointInfo(this.pointInfoView, goodsDataPointInfoViewObject);
            this.reviewIcon.setVisibility(goodsDataCpsVisibility);
            BindingAdapters.applyTextColor(this.ratingText, goodsDataFinalPriceTextColor);
            // The price is written with an absolute-size span whose size comes from a dimension
            // resource, followed by a fixed suffix string.
            BindingAdapters.setAbsoluteSizeSpanText(this.ratingText, this.ratingText.getResources().getDimension(2131165759), goodsDataPrice, "\u5186");
            this.optionSpacer.setVisibility(goodsDataAffiliatedVisibility);
            TextViewBindingAdapter.setText(this.optionText, goodsDataGoodsTitle);
            TextViewBindingAdapter.setText(this.deliveryText, skuCountText);
            this.deliveryText.setVisibility(BindingAdapters.toVisibility(hasMultipleSku));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The listener is attached only on a full rebind; it reads current fields at tap time,
            // so later changes need no reattachment.
            this.wishButton.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x189L) != 0) {
            // The wish button's selected state is recomputed whenever the list, the view model,
            // the goods data or a full rebind is flagged.
            BindingAdapters.setButtonSelectedWithAlpha(this.wishButton, wishList, goodsDataGdNo, 10.0F);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            ImageLoaders.loadThumbnail(this.thumbnailImage, goodsDataImageUrl, goodsDataAdult, wishSelectedValue, ImageType.NORMAL);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            this.soldOutLabel.setVisibility(goodsDataSoldOutVisibilityLinkUrl);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.bottomSpacer.setVisibility(productNameVisibility);
            TextViewBindingAdapter.setText(this.reviewCountText, productName);
            this.reviewCountText.setVisibility(productNameVisibility);
        }
        // The included layout's pending bindings run last, within the same pass as this card's.
        executeBindingsOn(ratingView);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View view) {
        // The tap does anything only when the wish view model, goods data and analytics data are
        // all non-null. It then passes the tapped view, goods number, analytics values, page name,
        // CPS flag, a constant false and the image URL.
        SectionGoodsItemViewObject goodsData = this.goodsData;
        WishViewModel wishViewModel = this.wishViewModel;
        AnalyticsDTO analyticsData = this.analyticsData;

        if (wishViewModel != null && goodsData != null) {
            String goodsDataGdNo = goodsData.getGdNo();
            if (analyticsData != null) {
                wishViewModel.onWishClick(view, goodsDataGdNo, analyticsData.getAnalytics(), analyticsData.getPageName(), goodsData.getCpsYn(), false, goodsData.getImageUrl());
            }
        }
    }
}
