/*
 * Binds one wished goods item: catalog tag, product image, promotion sticker, title, price, SKU
 * count status and a wish button, plus an included coupon layout. The setters for goods, label,
 * subtitle and wish view model each set their own dirty bit and request a rebind. executeBindings
 * turns those bits into derived values, adds branch bits for the type checks, and writes only the
 * views whose masks match. The button's selected state comes from one of two observable lists on
 * WishViewModel, chosen by item type "C" or "G", and onClick calls a different WishViewModel
 * method per type.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import net.sytador.common.domain.models.wish.WishGoods;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;

import app.binding.adapter.BindingAdapters;
import app.util2.ImageScaleType;

public class WishGoodsItemBinding4 extends WishButtonBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under view index 5, the LinearLayout container, and its binding fills
        // slot 10. No views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(5,
            new String[] {"coupon_layout_vertical"},
            new int[] {10},
            new int[] {2131558487});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final TextView mStickerTitleView;
    private final View.OnClickListener mClickListener;

    public WishGoodsItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WishGoodsItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the goods wish list field, 1 is the catalog wish
        // list field and 2 is the coupon layout, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (ImageButton) bindings[8]
            , (LinearLayout) bindings[5]
            , (ListPanelBinding2) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        this.wishButton.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.included);
        this.imageA.setTag(null);
        this.imageB.setTag(null);
        this.imageC.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mStickerTitleView = (TextView) bindings[4];
        this.mStickerTitleView.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Built with this binding and source id 1. It is attached to wishButton only when
        // executeBindings sees the full-invalidate bit 0x200.
        mClickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is the full-invalidate bit. The included coupon binding is invalidated as
            // well, so it also redraws.
            mDirtyFlags = 0x200L;
        }
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type for its id throws ClassCastException, and an unknown id
        // returns false.
        if (94 == variableId) {
            setWishGoods((WishGoods) variable);
        }
        else if (134 == variableId) {
            setCount((Integer) variable);
        }
        else if (18 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        }
        else if (131 == variableId) {
            setLabel((String) variable);
        }
        else if (141 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListField((ObservableField) object, fieldId);
            case 1 :
                return onChangeMappedListField((ObservableField) object, fieldId);
            case 2 :
                return onChangeCouponLayout((ListPanelBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0 and sets its own bit: the goods list sets 0x1, the
     * catalog list 0x2 and the coupon layout 0x4.
     */
    private boolean onChangeListField(ObservableField goodsWishListField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMappedListField(ObservableField catalogWishListField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCouponLayout(ListPanelBinding2 couponLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the fields at click time and does nothing if the goods or the view model is null. Type
     * "G" calls onGoodsWishButtonClick with the extra arguments true and false. Any other type,
     * including a null type, calls onWishButtonClick. Both calls pass the subtitle before the
     * label, and "N" as the fifth argument.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        WishGoods wishGoods = mWishGoods;
        WishViewModel wishViewModel = mWishViewModel;
        String label = mLabel;
        String subtitle = mSubtitle;

        if (wishGoods != null) {
            if ("G".equals(wishGoods.getItemType())) {
                if (wishViewModel != null) {
                    wishViewModel.onGoodsWishButtonClick(view, wishGoods.getItemCode(), subtitle, label,
                    "N", wishGoods.getImageUrl(), true, false);
                }
            }
            else if (wishViewModel != null) {
                wishViewModel.onWishButtonClick(view, wishGoods.getItemCode(), subtitle, label,
                "N", wishGoods.getImageUrl());
            }
        }
    }


    /**
     * The click view model and the count are only stored. Neither sets a dirty bit, so neither
     * triggers a rebind by itself.
     */
    @Override
    public void setClickViewModel(ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
    }
    @Override
    public void setWishGoods(WishGoods WishGoods) {
        // Bit 0x8 marks new goods, and it feeds every goods-derived mask below.
        this.mWishGoods = WishGoods;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setCount(Integer Count) {
        this.mCount = Count;
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    @Override
    public void setWishViewModel(WishViewModel WishViewModel) {
        this.mWishViewModel = WishViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WishGoods wishGoods = mWishGoods;
        WishViewModel wishViewModel = mWishViewModel;
        List defaultGoodsList = null;
        float imageCStartAndTopMargin;
        int imageCVisibility;
        boolean wishGoodsItemTypeEqualsC;
        boolean wishGoodsItemTypeEqualsG;
        float imageCSize;
        String priceTextFinalPriceText;
        String wishGoodsPrStickerImgLink;
        String wishGoodsTitle;
        String wishGoodsPrStickerTxtTitle;
        String wishGoodsPrStickerTxtTitleColor;
        String wishGoodsCatalogTagImgLink;
        boolean wishGoodStatusViewShow;
        String statusTextSkuMappingCntString;

        // 0x24b combines full invalidate (0x200), view model (0x40), goods (0x8), catalog list
        // (0x2) and goods list (0x1). Any of these starts the derived-value step.
        if ((dirtyFlags & 0x24bL) != 0L) {
            // 0x208 limits the goods-derived view values to a goods change or a full invalidation.
            long goodsDirtyFlags = dirtyFlags & 0x208L;
            if (goodsDirtyFlags != 0L) {
                Integer wishGoodsSkuMappingCnt;
                int wishGoodsPrPromotionNo;
                boolean promotionBadge;
                if (wishGoods != null) {
                    wishGoodsSkuMappingCnt = wishGoods.getSkuMappingCnt();
                    wishGoodsPrPromotionNo = wishGoods.getPrPromotionNo();
                    priceTextFinalPriceText = wishGoods.getFinalPriceText();
                    promotionBadge = wishGoods.isPromotionBadge();
                    wishGoodsPrStickerImgLink = wishGoods.getPrStickerImgLink();
                    wishGoodsTitle = wishGoods.getTitle();
                    wishGoodsPrStickerTxtTitle = wishGoods.getPrStickerTxtTitle();
                    wishGoodsPrStickerTxtTitleColor = wishGoods.getPrStickerTxtTitleColor();
                    wishGoodsCatalogTagImgLink = wishGoods.getCatalogTagImgLink();
                }
                else {
                    wishGoodsSkuMappingCnt = null;
                    priceTextFinalPriceText = null;
                    wishGoodsPrStickerImgLink = null;
                    wishGoodsTitle = null;
                    wishGoodsPrStickerTxtTitle = null;
                    wishGoodsPrStickerTxtTitleColor = null;
                    wishGoodsCatalogTagImgLink = null;
                    wishGoodsPrPromotionNo = 0;
                    promotionBadge = false;
                }
                if (goodsDirtyFlags != 0L) {
                    dirtyFlags |= promotionBadge ? 0x202000L : 0x101000L;
                }
                statusTextSkuMappingCntString = statusText.getResources().getString(2131887138, wishGoodsSkuMappingCnt);
                // safeUnbox turns a null count into 0, so the status shows only for two or more
                // SKUs. Example: a count of 3 shows it, while null becomes 0 and hides it.
                int skuMappingCnt = ViewDataBinding.safeUnbox(wishGoodsSkuMappingCnt);
                boolean hasPromotion = wishGoodsPrPromotionNo != 0;
                // The promotion badge chooses the margin and size dimensions for imageC. A
                // promotion number of 0 makes imageC GONE, and any other number makes it VISIBLE.
                imageCStartAndTopMargin = promotionBadge ? imageC.getResources().getDimension(2131165778)
                        : imageC.getResources().getDimension(2131165790);
                imageCSize = imageC.getResources().getDimension(promotionBadge ? 2131165776 : 2131165775);
                if ((dirtyFlags & 0x208L) != 0L) {
                    dirtyFlags |= hasPromotion ? 0x800000L : 0x400000L;
                }
                wishGoodStatusViewShow = skuMappingCnt > 1;
                imageCVisibility = hasPromotion ? View.VISIBLE : View.GONE;
            }
            else {
                // When only list or view-model bits changed, these values stay null or zero. They
                // are never applied, because the view writes below need 0x208.
                statusTextSkuMappingCntString = null;
                priceTextFinalPriceText = null;
                wishGoodsPrStickerImgLink = null;
                wishGoodsTitle = null;
                wishGoodsPrStickerTxtTitle = null;
                wishGoodsPrStickerTxtTitleColor = null;
                wishGoodsCatalogTagImgLink = null;
                wishGoodStatusViewShow = false;
                imageCVisibility = 0;
                imageCStartAndTopMargin = 0.0F;
                imageCSize = 0.0F;
            }
            String wishGoodsItemType;
            if (wishGoods != null) {
                wishGoodsItemType = wishGoods.getItemType();
            }
            else {
                wishGoodsItemType = null;
            }
            // 0x24a leaves out the goods list bit 0x1, so a goods-list change does not recheck the
            // catalog type. Likewise, 0x249 below leaves out the catalog list bit 0x2.
            long catalogTypeDirtyFlags = dirtyFlags & 0x24aL;
            if (catalogTypeDirtyFlags != 0L) {
                wishGoodsItemTypeEqualsC = "C".equals(wishGoodsItemType);
                if (catalogTypeDirtyFlags != 0L) {
                    // The added bits drive the steps that follow. 0x800 (type "C") fetches the
                    // catalog list, 0x8000 (type "G") fetches the goods list, and 0x80000 or
                    // 0x20000 reads the item code.
                    dirtyFlags |= wishGoodsItemTypeEqualsC ? 0x80800L : 0x40400L;
                }
            }
            else {
                wishGoodsItemTypeEqualsC = false;
            }
            long goodsTypeDirtyFlags = dirtyFlags & 0x249L;
            if (goodsTypeDirtyFlags != 0L) {
                wishGoodsItemTypeEqualsG = "G".equals(wishGoodsItemType);
                if (goodsTypeDirtyFlags != 0L) {
                    dirtyFlags |= wishGoodsItemTypeEqualsG ? 0x28000L : 0x14000L;
                }
            }
            else {
                wishGoodsItemTypeEqualsG = false;
            }
        }
        else {
            statusTextSkuMappingCntString = null;
            priceTextFinalPriceText = null;
            wishGoodsPrStickerImgLink = null;
            wishGoodsTitle = null;
            wishGoodsPrStickerTxtTitle = null;
            wishGoodsPrStickerTxtTitleColor = null;
            wishGoodsCatalogTagImgLink = null;
            wishGoodStatusViewShow = false;
            imageCVisibility = 0;
            wishGoodsItemTypeEqualsG = false;
            imageCSize = 0.0F;
            imageCStartAndTopMargin = 0.0F;
            wishGoodsItemTypeEqualsC = false;
        }

        String wishGoodsItemCode;
        // Example: type "G" adds 0x28000, which includes 0x20000, so the code is read. Any type
        // other than "C" or "G" adds 0x40400 and 0x14000, which hold neither bit, so the code
        // stays null.
        if ((dirtyFlags & 0xa0000L) != 0L && wishGoods != null) {
            wishGoodsItemCode = wishGoods.getItemCode();
        }
        else {
            wishGoodsItemCode = null;
        }

        List goodsWishList;
        List catalogWishList;
        if ((dirtyFlags & 0x8800L) != 0L) {
            if ((dirtyFlags & 0x8000L) != 0L) {
                ObservableField goodsWishListField;
                if (wishViewModel != null) {
                    goodsWishListField = wishViewModel.getGoodsWishList();
                }
                else {
                    goodsWishListField = null;
                }
                // Moves local field 0's subscription to the current list field, so the old model's
                // list stops notifying. Changes to the new list arrive through onChangeListField
                // as bit 0x1.
                updateRegistration(0, goodsWishListField);
                if (goodsWishListField != null) {
                    goodsWishList = (List) goodsWishListField.get();
                }
                else {
                    goodsWishList = null;
                }
            }
            else {
                goodsWishList = null;
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                ObservableField catalogWishListField;
                if (wishViewModel != null) {
                    catalogWishListField = wishViewModel.getCatalogWishList();
                }
                else {
                    catalogWishListField = null;
                }
                updateRegistration(1, catalogWishListField);
                if (catalogWishListField != null) {
                    catalogWishList = (List) catalogWishListField.get();
                }
                else {
                    catalogWishList = null;
                }
            }
            else {
                catalogWishList = null;
            }
        }
        else {
            goodsWishList = null;
            catalogWishList = null;
        }

        long catalogDirtyFlags = dirtyFlags & 0x24aL;
        String catalogItemCode;
        if (catalogDirtyFlags != 0L) {
            // For an item that is not a catalog item, the helper is given a null list and an empty
            // code, whatever the view model holds.
            if (!wishGoodsItemTypeEqualsC) {
                catalogWishList = null;
            }
            catalogItemCode = wishGoodsItemTypeEqualsC ? wishGoodsItemCode : "";
        }
        else {
            catalogWishList = null;
            catalogItemCode = null;
        }

        long goodsDirtyFlags = dirtyFlags & 0x249L;
        String goodsItemCode;
        List selectedGoodsWishList;
        if (goodsDirtyFlags != 0L) {
            // defaultGoodsList is always null here. A "G" item gets the goods wish list and its
            // code, and any other item gets null and "".
            goodsItemCode = !wishGoodsItemTypeEqualsG ? "" : wishGoodsItemCode;
            selectedGoodsWishList = wishGoodsItemTypeEqualsG ? goodsWishList : defaultGoodsList;
        }
        else {
            selectedGoodsWishList = null;
            goodsItemCode = null;
        }

        if ((dirtyFlags & 0x200L) != 0L) {
            // The click listener depends on no data, so it is set only on full invalidation.
            wishButton.setOnClickListener(mClickListener);
        }
        // Both selection helpers can run on the same button in one pass. The catalog check runs
        // first, then the goods check.
        if (catalogDirtyFlags != 0L) {
            BindingAdapters.setButtonSelectedByList(this.wishButton, catalogWishList, catalogItemCode);
        }
        if (goodsDirtyFlags != 0L) {
            BindingAdapters.setButtonSelectedIfListed(this.wishButton, selectedGoodsWishList, goodsItemCode);
        }
        // All goods display views are refreshed together under 0x208, which uses the values
        // computed in the goods branch above.
        if ((dirtyFlags & 0x208L) != 0L) {
            BindingAdapters.loadImageSimple(this.imageA, wishGoodsCatalogTagImgLink);
            BindingAdapters.loadWishGoodsImage(this.imageB, wishGoods);
            this.imageC.setVisibility(imageCVisibility);
            BindingAdapters.setFixedWidthHeight(this.imageC, imageCSize);
            BindingAdapters.setStartAndTopMargin(this.imageC, imageCStartAndTopMargin);
            // The sticker image is scaled to a fixed height with a proportional width.
            BindingAdapters.loadScaledImage(this.imageC, wishGoodsPrStickerImgLink, app.util2.ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            BindingAdapters.setTextWithColor(this.mStickerTitleView, wishGoodsPrStickerTxtTitleColor, wishGoodsPrStickerTxtTitle);
            TextViewBindingAdapter.setText(this.nameText, wishGoodsTitle);
            TextViewBindingAdapter.setText(this.priceText, priceTextFinalPriceText);
            TextViewBindingAdapter.setText(this.statusText, statusTextSkuMappingCntString);
            this.statusText.setVisibility(BindingAdapters.toVisibility(wishGoodStatusViewShow));
        }
        // The included coupon binding runs its pending work after this binding's own view writes,
        // on every pass.
        ViewDataBinding.executeBindingsOn(included);
    }
}
