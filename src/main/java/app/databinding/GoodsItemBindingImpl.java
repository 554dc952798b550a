/*
 * Binds one goods card: its image, title, prices, discount, review and satisfaction, delivery,
 * guarantee and point rows, a PR sticker, a wish toggle and an included coupon tag list. The
 * setters for the item, analytics and wish view model each OR a bit into mDirtyFlags and request a
 * rebind. The wish list ObservableField and the included coupon binding report through
 * onFieldChange and set bits of their own. executeBindings snapshots and clears those bits and
 * uses masks to re-apply only the affected groups: one-time setup, all item-driven properties and
 * the wish button state. A click on the wish button reads the current item, analytics and wish
 * view model at that moment.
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
import callback.GoodsClickListener;
import app.util2.ImageType;
import app.util2.ResizeMode;
import home.holders.ImageLoaders;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.PointInfoView;

public class GoodsItemBindingImpl extends GoodsItemBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 33 binding slots in all. Slot 19 hosts an include of the coupon_layout_flexbox
        // layout, and that include's binding lands in slot 26, which is later cast to
        // TagListBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(19, new String[]{"coupon_layout_flexbox"},
                new int[]{26},
                new int[]{2131558485});
        // Views found by id occupy slots 27 to 32. Slots 0 to 25 are the views whose tags the
        // constructor clears, and slot 26 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364072, 27);
        sViewsWithIds.put(2131362788, 28);
        sViewsWithIds.put(2131364088, 29);
        sViewsWithIds.put(2131362496, 30);
        sViewsWithIds.put(2131363641, 31);
        sViewsWithIds.put(2131362467, 32);
    }

    /**
     * Created once with source id 1, and attached to the wish button only during a full
     * invalidation pass.
     */
    private final View.OnClickListener mCallback24;
    /**
     * Bits: 0x1 wish list field changed, 0x2 coupon binding changed, 0x4 item, 0x8 analytics, 0x10
     * wish view model, 0x40 full invalidation. executeBindings may add 0x80 or 0x100 to its local
     * copy.
     */
    private long mDirtyFlags = -1L;

    public GoodsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private GoodsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // The 2 declares two observed local fields: 0 for the wish list ObservableField and 1 for
        // the included coupon binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindingMap[25]
                , (ImageButton) bindingMap[7]
                , (ImageButton) bindingMap[18]
                , (ConstraintLayout) bindingMap[0]
                , (LinearLayout) bindingMap[19]
                , (TagListBinding) bindingMap[26]
                , (TextView) bindingMap[32]
                , (ImageView) bindingMap[22]
                , (TextView) bindingMap[14]
                , (LinearLayout) bindingMap[30]
                , (TextView) bindingMap[23]
                , (TextView) bindingMap[5]
                , (ImageView) bindingMap[4]
                , (LinearLayout) bindingMap[28]
                , (ShapeableImageView) bindingMap[1]
                , (FlexboxLayout) bindingMap[20]
                , (LinearLayout) bindingMap[21]
                , (TextView) bindingMap[17]
                , (PointInfoView) bindingMap[24]
                , (ImageView) bindingMap[3]
                , (FlexboxLayout) bindingMap[31]
                , (TextView) bindingMap[16]
                , (LinearLayout) bindingMap[10]
                , (TextView) bindingMap[13]
                , (TextView) bindingMap[15]
                , (LinearLayout) bindingMap[27]
                , (Space) bindingMap[29]
                , (Space) bindingMap[6]
                , (TextView) bindingMap[12]
                , (ImageView) bindingMap[11]
                , (TextView) bindingMap[9]
                , (TextView) bindingMap[8]
                , (TextView) bindingMap[2]
        );
        this.prStickerImage.setTag(null);
        this.wishButton.setTag(null);
        this.priceDetailButton.setTag(null);
        this.container.setTag(null);
        this.couponLayout.setTag(null);
        // Makes the include a child of this binding, so rebinds it requests are routed through
        // this one, and executeBindings runs it.
        setContainedBinding(this.couponFlexbox);
        this.guaranteeIcon.setTag(null);
        this.discountRateView.setTag(null);
        this.freeDeliveryView.setTag(null);
        this.affiliatedInfoView.setTag(null);
        this.cardImage.setTag(null);
        this.goodsImage.setTag(null);
        this.pointDeliveryGuaranteeLayout.setTag(null);
        this.guaranteeLayout.setTag(null);
        this.prLabelView.setTag(null);
        this.pointInfoView.setTag(null);
        this.cpsIcon.setTag(null);
        this.priceView.setTag(null);
        this.reviewLayout.setTag(null);
        this.reviewCountView.setTag(null);
        this.sellPriceView.setTag(null);
        this.affiliatedSpace.setTag(null);
        this.satisfactionView.setTag(null);
        this.satisfactionIcon.setTag(null);
        this.goodsInfoView.setTag(null);
        this.goodsTitleView.setTag(null);
        this.skuCountView.setTag(null);
        setRootTag(root);
        mCallback24 = new GoodsClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 alone is enough, because the masks 0x55, 0x44 and 0x40 in executeBindings
            // all contain it, so one pass re-applies setup, item data and wish state. The include
            // keeps its own flags, so it is invalidated separately.
            mDirtyFlags = 64L;
        }
        couponFlexbox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the coupon include also counts, because executeBindings runs that
        // include at the end of every pass.
        if (couponFlexbox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the include for any lifecycle-aware observation it
        // makes.
        couponFlexbox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id to the typed setters. A value of the wrong type fails the
        // cast, and an unknown id returns false.
        boolean variableSet = true;
        if (94 == variableId) {
            setItem((SectionGoodsItemViewObject) variable);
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

    @Override
    public void setItem(SectionGoodsItemViewObject Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setAnalytics(AnalyticsDTO Analytics) {
        this.mAnalytics = Analytics;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setWishViewModel(WishViewModel WishViewModel) {
        this.mWishViewModel = WishViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setModuleViewModel(ModuleViewModel ModuleViewModel) {
        this.mModuleViewModel = ModuleViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelField((ObservableField) object, fieldId);
            case 1:
                return onChangeCouponFlexbox((TagListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelField(ObservableField ViewModelField, int fieldId) {
        // An ObservableField reports a new value with field id 0. That sets bit 0x1, so the next
        // pass recomputes the wish button's selected state; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCouponFlexbox(TagListBinding CouponFlexbox, int fieldId) {
        // Bit 0x2 appears in none of the masks below; the include itself is rebound by
        // executeBindingsOn at the end of the pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed under the lock, so a setter that runs during this pass
        // sets its bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionGoodsItemViewObject item = mItem;
        WishViewModel wishViewModel = mWishViewModel;
        boolean skuCountVisible = false;
        boolean itemPriceDetailPopupYn = false;
        boolean itemVisiblePointOrFreeDeliveryOrGuarantee = false;
        boolean hasFreeDeliveryText = false;
        boolean hasReviewCount = false;
        boolean itemIsGuarantee = false;
        boolean satisfactionShown = false;
        int discountRateVisibility = 0;
        int satisfactionVisibility = 0;
        boolean itemIsAdult = false;
        int itemGoodsInfoVisibility = 0;
        int itemAffiliatedVisibility = 0;
        int itemCpsVisibility = 0;
        String itemFinalPriceTextColor = null;
        String itemSatisfactionPercent = null;
        String skuCountText = null;
        PointInfoViewObject itemPointInfoViewObject = null;
        String itemGoodsInfo = null;
        String itemImageUrl = null;
        String itemDiscountRate = null;
        String itemGuaranteeImageUrl = null;
        String itemGuaranteeText = null;
        String itemGuaranteeTextColor = null;
        String itemGuaranteeImageUrlDark = null;
        String itemAffiliatedInfoColor = null;
        String itemPrLabelTextColor = null;
        String itemFreeDeliveryText = null;
        String itemPrice = null;
        String itemPrLabelText = null;
        String itemReviewCntStr = null;
        String itemSellPrice = null;
        String itemGoodsTitle = null;
        String itemAffiliatedInfo = null;
        String itemDiscountRateTextColor = null;
        String itemPrStickerImgLink = null;
        String itemCardImageUrl = null;
        List wishList = null;
        String goodsId = null;

        // Mask 0x55 covers the wish list field, the item, the wish view model and full
        // invalidation, which is everything the item properties or the wish state depend on. A
        // change to only the analytics or the coupons skips this block.
        if ((dirtyFlags & 0x55L) != 0) {
            long itemDirty = dirtyFlags & 0x44L;
            // Item properties are read only when the item changed or on full invalidation. With a
            // null item, every value keeps its default of null, false or 0.
            if (itemDirty != 0) {
                Integer itemSkuMappingCnt = null;
                Integer itemDiscountRateVisibility = null;
                Integer itemSatisfactionVisibility = null;
                if (item != null) {
                    itemVisiblePointOrFreeDeliveryOrGuarantee = item.isVisiblePointOrFreeDeliveryOrGuarantee();
                    itemImageUrl = item.getImageUrl();
                    itemSkuMappingCnt = item.getSkuMappingCnt();
                    itemFinalPriceTextColor = item.getFinalPriceTextColor();
                    itemGuaranteeImageUrl = item.getGuaranteeImageUrl();
                    itemDiscountRateVisibility = item.getDiscountRateVisibility();
                    itemSatisfactionPercent = item.getSatisfactionPercent();
                    itemPriceDetailPopupYn = item.getPriceDetailPopupYn();
                    itemPointInfoViewObject = item.getPointInfoViewObject();
                    itemDiscountRate = item.getDiscountRate();
                    itemIsAdult = item.isAdult();
                    itemGoodsInfo = item.getGoodsInfo();
                    itemAffiliatedInfoColor = item.getAffiliatedInfoColor();
                    itemPrLabelTextColor = item.getPrLabelTextColor();
                    itemGoodsInfoVisibility = item.goodsInfoVisibility();
                    itemFreeDeliveryText = item.getFreeDeliveryText();
                    itemPrice = item.getPrice();
                    itemSatisfactionVisibility = item.getSatisfactionVisibility();
                    itemPrLabelText = item.getPrLabelText();
                    itemGuaranteeTextColor = item.getGuaranteeTextColor();
                    itemAffiliatedVisibility = item.affiliatedVisibility();
                    itemReviewCntStr = item.getReviewCntStr();
                    itemGuaranteeText = item.getGuaranteeText();
                    itemIsGuarantee = item.isGuarantee();
                    itemSellPrice = item.getSellPrice();
                    itemGoodsTitle = item.getGoodsTitle();
                    itemAffiliatedInfo = item.getAffiliatedInfo();
                    itemDiscountRateTextColor = item.getDiscountRateTextColor();
                    itemPrStickerImgLink = item.getPrStickerImgLink();
                    itemGuaranteeImageUrlDark = item.getGuaranteeImageUrlDark();
                    itemCpsVisibility = item.cpsVisibility();
                    itemCardImageUrl = item.getCardImageUrl();
                }

                skuCountText = skuCountView.getResources().getString(2131887138, itemSkuMappingCnt);
                // safeUnbox turns a null count into 0, so the sku label shows only for counts
                // above 1. A count of 3 shows it; a count of 1 or null hides it.
                int skuCount = ViewDataBinding.safeUnbox(itemSkuMappingCnt);
                discountRateVisibility = ViewDataBinding.safeUnbox(itemDiscountRateVisibility);
                boolean freeDeliveryTextEmpty = TextUtils.isEmpty(itemFreeDeliveryText);
                satisfactionVisibility = ViewDataBinding.safeUnbox(itemSatisfactionVisibility);
                boolean reviewCntStrEmpty = TextUtils.isEmpty(itemReviewCntStr);
                skuCountVisible = skuCount > 1;
                hasFreeDeliveryText = !freeDeliveryTextEmpty;
                // a visibility of 0 means View.VISIBLE
                satisfactionShown = satisfactionVisibility == 0;
                hasReviewCount = !reviewCntStrEmpty;
                if (itemDirty != 0) {
                    // Records which satisfaction branch was taken, in the local snapshot only;
                    // mDirtyFlags is not touched.
                    dirtyFlags |= satisfactionShown ? 0x100L : 0x80L;
                }
            }
            // The goods id is read outside the item-only branch because the wish button also needs
            // it when only the wish list or the wish view model changed.
            if (item != null) {
                goodsId = item.getGdNo();
            }
            ObservableField wishListField = wishViewModel != null ? wishViewModel.getGdNoObservable() : null;
            // Registers the current list field as local field 0, so its later changes reach
            // onChangeViewModelField. A new wish view model moves the registration to that view
            // model's field.
            updateRegistration(0, wishListField);
            if (wishListField != null) {
                wishList = (List) wishListField.get();
            }
        }
        long itemDirtyFlags = dirtyFlags & 0x44L;
        // The review row shows when satisfaction is visible or a review count exists. For example,
        // with satisfaction hidden and a non-empty count, it still shows. Outside an item pass the
        // value is false, but it is then not applied.
        boolean reviewLayoutVisible = itemDirtyFlags != 0 && (satisfactionShown || hasReviewCount);

        // Setup that depends on no variable: sticker size limits, the wish click listener and the
        // strike-through on the sell price, applied once per full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setHeight(this.prStickerImage, this.prStickerImage.getResources().getDimension(2131165780));
            BindingAdapters.setMaxWidth(this.prStickerImage, this.prStickerImage.getResources().getDimension(2131165790));
            this.wishButton.setOnClickListener(mCallback24);
            BindingAdapters.setStrikeThrough(this.sellPriceView, true);
        }
        if (itemDirtyFlags != 0) {
            // Every item-driven view is re-applied together whenever the item changes, even if
            // only one of its values differs.
            BindingAdapters.loadScaledImage(this.prStickerImage, itemPrStickerImgLink, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            this.priceDetailButton.setVisibility(BindingAdapters.toVisibility(itemPriceDetailPopupYn));
            // The view id passed here is the one mapped to slot 32 in sViewsWithIds.
            BindingAdapters.setGuarantee(this.guaranteeIcon, itemGuaranteeImageUrl, itemGuaranteeImageUrlDark, 2131362467, itemGuaranteeText, itemGuaranteeTextColor);
            TextViewBindingAdapter.setText(this.discountRateView, itemDiscountRate);
            this.discountRateView.setVisibility(discountRateVisibility);
            BindingAdapters.applyTextColor(this.discountRateView, itemDiscountRateTextColor);
            TextViewBindingAdapter.setText(this.freeDeliveryView, itemFreeDeliveryText);
            this.freeDeliveryView.setVisibility(BindingAdapters.toVisibility(hasFreeDeliveryText));
            BindingAdapters.setColoredText(this.affiliatedInfoView, itemAffiliatedInfoColor, itemAffiliatedInfo);
            BindingAdapters.loadImageSimple(this.cardImage, itemCardImageUrl);
            ImageLoaders.loadGoodsImage(this.goodsImage, itemImageUrl, itemIsAdult, ImageType.NORMAL);
            this.pointDeliveryGuaranteeLayout.setVisibility(BindingAdapters.toVisibility(itemVisiblePointOrFreeDeliveryOrGuarantee));
            this.guaranteeLayout.setVisibility(BindingAdapters.toVisibility(itemIsGuarantee));
            BindingAdapters.setColoredText(this.prLabelView, itemPrLabelTextColor, itemPrLabelText);
            BindingAdapters.setPointInfo(this.pointInfoView, itemPointInfoViewObject);
            this.cpsIcon.setVisibility(itemCpsVisibility);
            BindingAdapters.applyTextColor(this.priceView, itemFinalPriceTextColor);
            // Both price views go through setPrice with the same fixed string argument; they
            // differ only in the text-size dimension and the price value.
            BindingAdapters.setPrice(this.priceView, this.priceView.getResources().getDimension(2131165759), itemPrice, "\u5186");
            this.reviewLayout.setVisibility(BindingAdapters.toVisibility(reviewLayoutVisible));
            TextViewBindingAdapter.setText(this.reviewCountView, itemReviewCntStr);
            this.reviewCountView.setVisibility(BindingAdapters.toVisibility(hasReviewCount));
            BindingAdapters.setPrice(this.sellPriceView, this.sellPriceView.getResources().getDimension(2131165744), itemSellPrice, "\u5186");
            this.affiliatedSpace.setVisibility(itemAffiliatedVisibility);
            TextViewBindingAdapter.setText(this.satisfactionView, itemSatisfactionPercent);
            // The satisfaction text and its icon take one visibility value, so they always show or
            // hide together.
            this.satisfactionView.setVisibility(satisfactionVisibility);
            this.satisfactionIcon.setVisibility(satisfactionVisibility);
            TextViewBindingAdapter.setText(this.goodsInfoView, itemGoodsInfo);
            this.goodsInfoView.setVisibility(itemGoodsInfoVisibility);
            TextViewBindingAdapter.setText(this.goodsTitleView, itemGoodsTitle);
            TextViewBindingAdapter.setText(this.skuCountView, skuCountText);
            this.skuCountView.setVisibility(BindingAdapters.toVisibility(skuCountVisible));
        }
        if ((dirtyFlags & 0x55L) != 0) {
            // The selected state depends on both the list and the goods id, so it is recomputed
            // when the item, the list field or the wish view model changes.
            BindingAdapters.setWishButtonSelected(this.wishButton, wishList, goodsId);
        }
        // Runs the included coupon binding's own pending work on every pass, regardless of this
        // binding's bits.
        ViewDataBinding.executeBindingsOn(couponFlexbox);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        SectionGoodsItemViewObject item = mItem;
        WishViewModel wishViewModel = mWishViewModel;
        AnalyticsDTO analytics = mAnalytics;
        // A click is ignored unless the wish view model, the item and the analytics are all set.
        // They are read at click time, so setting analytics needs no rebind.
        if (wishViewModel != null && item != null) {
            String goodsId = item.getGdNo();
            if (analytics != null) {
                wishViewModel.onClickWish(view, goodsId, analytics.getAnalytics(), analytics.getPageName(), item.getCpsYn(), false, item.getImageUrl());
            }
        }
    }
}
