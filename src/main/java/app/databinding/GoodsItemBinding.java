/*
 * Binds one goods list item: a SectionGoodsItemViewObject, brand name, position, selected state
 * and wish and module view models feed a thumbnail, rank, price, guarantee, review, SKU-count and
 * sold-out views, plus an included coupon layout. Each setter that affects the views stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the flags under the lock and updates only the view groups whose mask overlaps them. The wish
 * view model's observable field is registered as local field 1, so a new value sets bit 0x2 and
 * refreshes the wish button's selected state, while a wish button click returns through onClick to
 * WishViewModel.onWishClick.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import app.util2.ImageType;
import app.util2.ResizeMode;
import home.holders.ImageLoaders;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class GoodsItemBinding extends SectionGoodsItemBinding11 implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 18, the coupon container, holds an included layout whose binding is placed in slot
        // 23 of the 28-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(18, new String[] {"coupon_layout_horizontal"}, new int[] {23}, new int[] {2131558486});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no bound values land in slots 24 to 27.
        sViewsWithIds.put(2131364226, 24);
        sViewsWithIds.put(2131362788, 25);
        sViewsWithIds.put(2131363641, 26);
        sViewsWithIds.put(2131362467, 27);
    }
    @NonNull
    private final android.widget.LinearLayout overlayLayout;
    /**
     * Created in the constructor and attached to the wish button only on a full rebind (bit
     * 0x4000).
     */
    @NonNull
    private final android.view.View.OnClickListener wishClickListener;

    public GoodsItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 28 slots: 0 to 22 are bound views, 23 the coupon binding, 24 to 27 the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private GoodsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields this binding tracks, matching ids 0 and 1
        // handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (FrameSectionBinding) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (com.google.android.flexbox.FlexboxLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (net.sytador.common.views.PointInfoView) bindings[22]
            , (com.google.android.flexbox.FlexboxLayout) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Space) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's tag is cleared once mapBindings has used it to locate the view.
        this.imagePreview.setTag(null);
        this.titleText.setTag(null);
        this.infoText.setTag(null);
        this.mallImage.setTag(null);
        this.wishButton.setTag(null);
        this.priceDetailButton.setTag(null);
        this.itemLayout.setTag(null);
        this.couponContainer.setTag(null);
        // Adopts the coupon binding as a child; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings all reach into it as well.
        setContainedBinding(this.couponLayout);
        this.badgeImage.setTag(null);
        this.guaranteeTextView.setTag(null);
        this.cardImage.setTag(null);
        this.flexTagLayout.setTag(null);
        this.guaranteeLayout.setTag(null);
        this.soldOutText.setTag(null);
        // overlayLayout is the one view held here rather than in the superclass; its visibility
        // comes from the item's sold-out value.
        this.overlayLayout = (android.widget.LinearLayout) bindings[4];
        this.overlayLayout.setTag(null);
        this.pointInfoView.setTag(null);
        this.priceText.setTag(null);
        this.reviewLayout.setTag(null);
        this.shippingTextView.setTag(null);
        this.spacer.setTag(null);
        this.satisfactionText.setTag(null);
        this.topStampImage.setTag(null);
        this.skuCountText.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // Source id 1 comes back to onClick, which does not check it. One listener
        // instance serves for the binding's whole life.
        wishClickListener = new GoodsClickListener(this, 1);
        // Sets bit 0x4000 so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 replaces all pending bits, and every mask tested in executeBindings
                // includes it, so each view group is rebound.
                mDirtyFlags = 0x4000L;
        }
        // The coupon binding is invalidated as well so it rebinds in the same pass.
        couponLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the coupon binding also counts as pending here.
        if (couponLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id; an unknown id returns false, and a value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (109 == variableId) {
            setBrandName((java.lang.String) variable);
        }
        else if (14 == variableId) {
            // The values for ids 14, 89 and 134 are unboxed from Boolean or Integer, so null there
            // throws NullPointerException.
            setOptionVisible((java.lang.Boolean) variable);
        }
        else if (94 == variableId) {
            setGoodsItem((net.sytador.common.domain.models.goods.SectionGoodsItemViewObject) variable);
        }
        else if (33 == variableId) {
            setGoodsPrice((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setGoodsName((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        }
        else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (134 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        }
        else if (112 == variableId) {
            setShopName((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrandName(@Nullable java.lang.String BrandName) {
        // Bit 0x4 reruns the sold-out visibility (mask 0x4014), which is computed from the item
        // and this brand name.
        this.brandName = BrandName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    public void setOptionVisible(boolean OptionVisible) {
        // Only stores the flag; no dirty bit is set and no rebind is requested.
        this.optionVisible = OptionVisible;
    }
    @Override
    public void setGoodsItem(@Nullable net.sytador.common.domain.models.goods.SectionGoodsItemViewObject GoodsItem) {
        // Bit 0x10 is in every item mask, so a new item refreshes texts, images, visibilities,
        // wish state and overlay; with null, texts stay null and int visibilities stay 0, which is
        // View.VISIBLE.
        this.goodsItem = GoodsItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setGoodsPrice(@Nullable java.lang.String GoodsPrice) {
        // The stored price is read by onClick and passed on to onWishClick.
        this.goodsPrice = GoodsPrice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setGoodsName(@Nullable java.lang.String GoodsName) {
        // Only stores the name; no dirty bit or rebind follows, as with the click view model,
        // click event and shop name.
        this.goodsName = GoodsName;
    }
    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }
    @Override
    public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }
    @Override
    public void setSelected(boolean Selected) {
        // Bit 0x200 reloads the thumbnail (mask 0x4210), because loadThumbnail takes the selected
        // state.
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Bit 0x400 recomputes the rank text shown in titleText.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel) {
        // Bit 0x800 makes executeBindings fetch the new view model's observable field and
        // re-register it.
        this.wishViewModel = WishViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    @Override
    public void setShopName(@Nullable java.lang.String ShopName) {
        this.shopName = ShopName;
    }
    @Override
    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        // Only onClick reads this; while it is null a wish click does nothing.
        this.moduleViewModel = ModuleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so both observe with one lifecycle.
        couponLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 1 is the field registered in executeBindings and id 0 carries the coupon binding; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCouponLayout((FrameSectionBinding) object, fieldId);
            case 1 :
                return onChangeObservableField((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCouponLayout(FrameSectionBinding binding, int fieldId) {
        // fieldId 0 stands for all of the child's properties; the method sets bit 0x1 and returns
        // true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField(ObservableField field, int fieldId) {
        // A new value in the field sets bit 0x2, which lies in mask 0x4812, so the wish button's
        // selected state is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so a setter running during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so every view in this pass sees the same values.
        String brandName = this.brandName;
        SectionGoodsItemViewObject goodsItem = this.goodsItem;
        boolean selected = this.selected;
        int position = this.position;
        WishViewModel wishViewModel = this.wishViewModel;
        boolean visiblePointOrFreeDeliveryOrGuarantee = false;
        String guaranteeImageUrl = null;
        boolean priceDetailPopupYn = false;
        boolean guarantee = false;
        String skuCountString = null;
        int satisfactionVisibility = 0;
        boolean multipleSku = false;
        boolean satisfactionShown = false;
        boolean hasReviewCount = false;
        String imageUrl = null;
        boolean adult = false;
        int soldOutVisibility = 0;
        String gdNo = null;
        String finalPriceTextColor = null;
        String satisfactionPercent = null;
        PointInfoViewObject pointInfoViewObject = null;
        String affiliatedInfoColor = null;
        String prLabelTextColor = null;
        String price = null;
        String prLabelText = null;
        String guaranteeTextColor = null;
        int affiliatedVisibility = 0;
        String reviewCntStr = null;
        String guaranteeText = null;
        String goodsTitle = null;
        String affiliatedInfo = null;
        String prStickerImgLink = null;
        String guaranteeImageUrlDark = null;
        String cardImageUrl = null;
        // 0x4a16 is the union of the full, wish view model, selected, item, brand and wished-field
        // bits; item data is read only then.
        if ((dirtyFlags & 0x4a16L) != 0) {
            // Texts, colours and visibilities are re-read only when the item itself changed or
            // everything is rebound.
            if ((dirtyFlags & 0x4010L) != 0) {
                Integer skuMappingCnt = null;
                Integer satisfactionVisibilityValue = null;
                if (goodsItem != null) {
                    visiblePointOrFreeDeliveryOrGuarantee = goodsItem.isVisiblePointOrFreeDeliveryOrGuarantee();
                    skuMappingCnt = goodsItem.getSkuMappingCnt();
                    finalPriceTextColor = goodsItem.getFinalPriceTextColor();
                    guaranteeImageUrl = goodsItem.getGuaranteeImageUrl();
                    satisfactionPercent = goodsItem.getSatisfactionPercent();
                    priceDetailPopupYn = goodsItem.getPriceDetailPopupYn();
                    pointInfoViewObject = goodsItem.getPointInfoViewObject();
                    affiliatedInfoColor = goodsItem.getAffiliatedInfoColor();
                    prLabelTextColor = goodsItem.getPrLabelTextColor();
                    price = goodsItem.getPrice();
                    satisfactionVisibilityValue = goodsItem.getSatisfactionVisibility();
                    prLabelText = goodsItem.getPrLabelText();
                    guaranteeTextColor = goodsItem.getGuaranteeTextColor();
                    affiliatedVisibility = goodsItem.affiliatedVisibility();
                    reviewCntStr = goodsItem.getReviewCntStr();
                    guaranteeText = goodsItem.getGuaranteeText();
                    guarantee = goodsItem.isGuarantee();
                    goodsTitle = goodsItem.getGoodsTitle();
                    affiliatedInfo = goodsItem.getAffiliatedInfo();
                    prStickerImgLink = goodsItem.getPrStickerImgLink();
                    guaranteeImageUrlDark = goodsItem.getGuaranteeImageUrlDark();
                    cardImageUrl = goodsItem.getCardImageUrl();
                }
                // Formats the SKU count string with skuMappingCnt, which is still null when there
                // is no item.
                skuCountString = this.skuCountText.getResources().getString(2131887138, skuMappingCnt);
                // safeUnbox turns null into 0: a count of 3 gives multipleSku true, while 1 or
                // null gives false and hides the SKU text.
                int skuMappingCount = ViewDataBinding.safeUnbox(skuMappingCnt);
                // Used later as a View visibility as it is; null becomes 0, which is View.VISIBLE.
                satisfactionVisibility = ViewDataBinding.safeUnbox(satisfactionVisibilityValue);
                boolean reviewCntEmpty = TextUtils.isEmpty(reviewCntStr);
                multipleSku = skuMappingCount > 1;
                // a visibility of 0 means the satisfaction views are shown
                satisfactionShown = satisfactionVisibility == 0;
                hasReviewCount = !reviewCntEmpty;
                dirtyFlags |= satisfactionShown ? 0x10000L : 0x8000L;
            }
            // The image URL and adult flag are also re-read when only selected changed, because
            // loadThumbnail needs them again.
            if ((dirtyFlags & 0x4210L) != 0 && goodsItem != null) {
                imageUrl = goodsItem.getImageUrl();
                adult = goodsItem.isAdult();
            }
            // Sold-out visibility depends on both the item and the brand name, hence mask 0x4014.
            if ((dirtyFlags & 0x4014L) != 0 && goodsItem != null) {
                soldOutVisibility = goodsItem.soldOutVisibility(brandName);
            }
            // The goods number feeds the wish state, so it is read under the same mask 0x4812 as
            // the wished list.
            if ((dirtyFlags & 0x4812L) != 0 && goodsItem != null) {
                gdNo = goodsItem.getGdNo();
            }
        }
        String rankString = null;
        if ((dirtyFlags & 0x4400L) != 0) {
            // Gives a one-based rank: position 0 shows "1", position 9 shows "10".
            rankString = Integer.toString(position + 1);
        }
        ObservableField wishedGdNoField = null;
        List wishedGdNos = null;
        if ((dirtyFlags & 0x4812L) != 0) {
            if (wishViewModel != null) {
                wishedGdNoField = wishViewModel.getGdNoObservable();
            }
            // Registering slot 1 before reading makes later changes to this field reach
            // onFieldChange; a null field removes the earlier registration, so a replaced view
            // model's field is no longer watched.
            updateRegistration(1, wishedGdNoField);
            if (wishedGdNoField != null) {
                // The value is taken as a raw List and passed with gdNo to
                // setButtonSelectedIfListed; it stays null without a view model.
                wishedGdNos = (List) wishedGdNoField.get();
            }
        }
        boolean reviewLayoutVisible = false;
        if ((dirtyFlags & 0x4010L) != 0) {
            // Either part shows the review row: satisfaction hidden but reviewCntStr "12" keeps it
            // visible; satisfaction hidden and an empty count hides it.
            reviewLayoutVisible = satisfactionShown || hasReviewCount;
        }
        if ((dirtyFlags & 0x4210L) != 0) {
            // Runs on a full rebind or a change of item or selected state; with no item it gets a
            // null URL and adult false.
            ImageLoaders.loadThumbnail(this.imagePreview, imageUrl, adult, selected, ImageType.NORMAL);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, rankString);
        }
        if ((dirtyFlags & 0x4010L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, goodsTitle);
            BindingAdapters.loadImageWithBounds(this.mallImage, prStickerImgLink, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            this.priceDetailButton.setVisibility(BindingAdapters.toVisibility(priceDetailPopupYn));
            BindingAdapters.bindImageWithFallback(this.badgeImage, guaranteeImageUrl, guaranteeImageUrlDark, 2131362467, guaranteeText, guaranteeTextColor);
            BindingAdapters.setTextWithColor(this.guaranteeTextView, affiliatedInfoColor, affiliatedInfo);
            BindingAdapters.loadImageSimple(this.cardImage, cardImageUrl);
            this.flexTagLayout.setVisibility(BindingAdapters.toVisibility(visiblePointOrFreeDeliveryOrGuarantee));
            this.guaranteeLayout.setVisibility(BindingAdapters.toVisibility(guarantee));
            BindingAdapters.setTextWithColor(this.soldOutText, prLabelTextColor, prLabelText);
            BindingAdapters.setPointInfo(this.pointInfoView, pointInfoViewObject);
            BindingAdapters.applyTextColorSafe(this.priceText, finalPriceTextColor);
            // The price text, a dimension resource and a constant string are handed to
            // setAbsoluteSizeSpanText after the colour is applied.
            BindingAdapters.setAbsoluteSizeSpanText(this.priceText, this.priceText.getResources().getDimension(2131165759), price, "\u5186");
            this.reviewLayout.setVisibility(BindingAdapters.toVisibility(reviewLayoutVisible));
            TextViewBindingAdapter.setText(this.shippingTextView, reviewCntStr);
            this.shippingTextView.setVisibility(BindingAdapters.toVisibility(hasReviewCount));
            // affiliatedVisibility is already a View visibility value and is applied unchanged.
            this.spacer.setVisibility(affiliatedVisibility);
            TextViewBindingAdapter.setText(this.satisfactionText, satisfactionPercent);
            // satisfactionText and topStampImage share the one visibility value.
            this.satisfactionText.setVisibility(satisfactionVisibility);
            this.topStampImage.setVisibility(satisfactionVisibility);
            TextViewBindingAdapter.setText(this.skuCountText, skuCountString);
            this.skuCountText.setVisibility(BindingAdapters.toVisibility(multipleSku));
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            this.wishButton.setOnClickListener(wishClickListener);
        }
        if ((dirtyFlags & 0x4812L) != 0) {
            // Selects the wish button from the wished list and the item's gdNo, recomputed when
            // the item, view model or list changes.
            BindingAdapters.setButtonSelectedIfListed(this.wishButton, wishedGdNos, gdNo);
        }
        if ((dirtyFlags & 0x4014L) != 0) {
            // With no item soldOutVisibility stays 0, so the overlay is shown.
            this.overlayLayout.setVisibility(soldOutVisibility);
        }
        // Runs any pending bindings of the included coupon layout after this layout's own views.
        executeBindingsOn(couponLayout);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the fields at click time, not the values from the last binding pass.
        SectionGoodsItemViewObject goodsItem = this.goodsItem;
        WishViewModel wishViewModel = this.wishViewModel;
        ModuleViewModel moduleViewModel = this.moduleViewModel;
        String goodsPrice = this.goodsPrice;
        // Nothing happens unless the wish view model, goods item and module view model are all
        // set.
        if (wishViewModel != null && goodsItem != null) {
            String gdNo = goodsItem.getGdNo();
            if (moduleViewModel != null) {
                // Besides the view and goods number, the stored price, module info, the item's CPS
                // flag, a literal false and the image URL are passed.
                wishViewModel.onWishClick(view, gdNo, goodsPrice, moduleViewModel.moduleInfo, goodsItem.getCpsYn(), false, goodsItem.getImageUrl());
            }
        }
    }

    // pending-change bits; 0x4000 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
