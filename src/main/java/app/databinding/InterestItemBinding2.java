/*
 * Binds one row for an interest item. The item's prices, stickers, guarantee badge, point info and
 * image go to their views, and the delete button is marked selected according to whether the
 * item's code is in a list held by the wish view model. Setters and an observable field set bits
 * in one dirty mask. `executeBindings` copies and clears that mask, reads the item and the list,
 * and updates only the views under set bits. The list sits in an `ObservableField` registered in
 * slot 0, so a change to it alone re-runs the button's selected check. Clicks on the delete button
 * reach `onClick`, which hands the item's code and url plus the stored subtitle to the wish view
 * model.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.adapter.BindingAdapters;
import app.util2.ImageScaleType;
import app.util2.ImageType;
import home.holders.ImageLoaders;

public class InterestItemBinding2 extends InterestItemBinding  implements GoodsClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 11 to 14 are filled by view id, and `mapBindings` fills the other slots of its 15
        // from the layout itself.
        sViewsWithIds.put(R.id.warnContainer, 11);
        sViewsWithIds.put(R.id.warnTxt, 12);
        sViewsWithIds.put(R.id.discountInfoLayout, 13);
        sViewsWithIds.put(R.id.discount, 14);
    }
    /**
     * Bits used: 0x1 list contents, 0x2 item, 0x20 subtitle, 0x80 wish view model and 0x400 full
     * rebind. The all-set start is replaced by the constructor's `invalidateAll`.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final net.sytador.common.views.PointInfoView mboundView10;
    @NonNull
    private final android.widget.TextView stickerTitleView;
    // listeners
    private final android.view.View.OnClickListener mClickCallback;

    public InterestItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private InterestItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot used by `updateRegistration(0, ...)` and by
        // `onFieldChange` case 0. Arguments follow the superclass parameter order, so slot 3 comes
        // first.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.thumbnail.setTag(null);
        this.wishButton.setTag(null);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.deleteButton.setTag(null);
        this.actionRow.setTag(null);
        this.productImage.setTag(null);
        this.titleText.setTag(null);
        this.mboundView10 = (net.sytador.common.views.PointInfoView) bindings[10];
        this.mboundView10.setTag(null);
        this.stickerTitleView = (android.widget.TextView) bindings[4];
        this.stickerTitleView.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new GoodsClickListener(this, 1);
        // The first pass runs with 0x400, which is part of every mask tested, so all views plus
        // the one-time sizing, margin and listener are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces pending bits, and nothing is lost since 0x400 matches every
                // mask in `executeBindings`.
                mDirtyFlags = 0x400L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id goes to its setter, and unknown ids return false. Values must match the
        // setter's parameter type or the cast throws.
        boolean variableSet = true;
            if (94 == variableId) {
                setInterestItem((net.sytador.common.domain.models.interest.InterestItemListViewObject) variable);
            }
            else if (19 == variableId) {
                setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
            }
            else if (51 == variableId) {
                setIndex((java.lang.Integer) variable);
            }
            else if (20 == variableId) {
                setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
            }
            else if (130 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else if (33 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (175 == variableId) {
                setWishViewModel((net.sytador.common.module.WishViewModel) variable);
            }
            else if (112 == variableId) {
                setTitle3((java.lang.String) variable);
            }
            else if (113 == variableId) {
                setSubtitle2((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x2 is in masks 0x483 and 0x402, so a new item re-reads every item field, re-binds all
     * item views and re-checks the button against the list.
     */
    @Override
    public void setInterestItem(@Nullable net.sytador.common.domain.models.interest.InterestItemListViewObject InterestItem) {
        this.interestItem = InterestItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }
    /**
     * `setIndex` stores into `count`, and `setTitle3` and `setSubtitle2` store into `name` and
     * `imageUrl`. Like the other plain setters, they set no bit and request no pass.
     */
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.count = Index;
    }
    @Override
    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }
    /**
     * Bit 0x20 lies in no mask of `executeBindings`, so the requested pass changes no view.
     * `onClick` reads the subtitle at click time.
     */
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
    }
    @Override
    public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    public void setTitle3(@Nullable java.lang.String Title3) {
        this.name = Title3;
    }
    public void setSubtitle2(@Nullable java.lang.String Subtitle2) {
        this.imageUrl = Subtitle2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the wish view model's observable, is ever registered. Any other slot
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeWishViewModelGdNoObservable((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWishViewModelGdNoObservable(androidx.databinding.ObservableField WishViewModelGdNoObservable, int fieldId) {
        // `ObservableField` reports a value change with field id 0. That case sets bit 0x1 and
        // returns true, so the base class requests a rebind, while other ids are ignored.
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
        synchronized(this) {
            // Copy-and-clear under the lock keeps bits set by later setters or field changes for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.domain.models.interest.InterestItemListViewObject interestItem = this.interestItem;
        net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
        boolean interestItemIsPriceDetailPopupYn = false;
        java.lang.String interestItemFinalPriceTextColor = null;
        java.lang.String interestItemFinalPrice = null;
        java.lang.String interestItemGuaranteeTextColor = null;
        java.lang.String interestItemGuaranteeImageUrl = null;
        java.lang.String interestItemGuaranteeText = null;
        java.lang.String interestItemFinalPriceText = null;
        java.lang.String interestItemCode = null;
        boolean interestItemIsGuarantee = false;
        java.lang.String interestItemUrl = null;
        net.sytador.common.domain.models.common.PointInfoViewObject interestItemPointInfoViewObject = null;
        boolean interestItemIsAdult = false;
        java.lang.String interestItemPrStickerImgLink = null;
        java.lang.String interestItemDiscountInfoText = null;
        java.lang.String interestItemPrStickerTxtTitle = null;
        java.lang.String interestItemPrLabelTextColor = null;
        java.lang.String interestItemPrStickerTxtTitleColor = null;
        java.lang.String interestItemGuaranteeImageUrlDark = null;
        boolean interestItemFinalPriceJavaLangStringIsEmpty = false;

        androidx.databinding.ObservableField wishViewModelGdNoObservable = null;
        java.util.List wishViewModelGdNoObservableGet = null;

        // 0x483 joins the list, item, wish view model and full-rebind bits. A list-only change
        // (0x1) enters here, skips the 0x402 block, and still reads the code and list for the
        // button.
        if ((dirtyFlags & 0x483L) != 0) {



                // read interestItem != null
                boolean interestItemJavaLangObjectNull = (interestItem) != (null);


                // Item fields are read only for item or full-rebind bits. The emptiness test still
                // runs for a null item and yields false, because `TextUtils.isEmpty(null)` is
                // true.
                if ((dirtyFlags & 0x402L) != 0) {
                    if (interestItemJavaLangObjectNull) {
                        // read interestItem.finalPriceTextColor
                        interestItemFinalPriceTextColor = interestItem.getFinalPriceTextColor();
                        // read interestItem.finalPrice
                        interestItemFinalPrice = interestItem.getFinalPrice();
                        // read interestItem.guaranteeTextColor
                        interestItemGuaranteeTextColor = interestItem.getGuaranteeTextColor();
                        // read interestItem.guaranteeImageUrl
                        interestItemGuaranteeImageUrl = interestItem.getGuaranteeImageUrl();
                        // read interestItem.guaranteeText
                        interestItemGuaranteeText = interestItem.getGuaranteeText();
                        // read interestItem.finalPriceText
                        interestItemFinalPriceText = interestItem.getFinalPriceText();
                        // read interestItem.isGuarantee()
                        interestItemIsGuarantee = interestItem.isGuarantee();
                        // read interestItem.url
                        interestItemUrl = interestItem.getUrl();
                        // read interestItem.priceDetailPopupYn
                        interestItemIsPriceDetailPopupYn = interestItem.getPriceDetailPopupYn();
                        // read interestItem.pointInfoViewObject
                        interestItemPointInfoViewObject = interestItem.getPointInfoViewObject();
                        // read interestItem.isAdult()
                        interestItemIsAdult = interestItem.isAdult();
                        // read interestItem.prStickerImgLink
                        interestItemPrStickerImgLink = interestItem.getPrStickerImgLink();
                        // read interestItem.discountInfoText
                        interestItemDiscountInfoText = interestItem.getDiscountInfoText();
                        // read interestItem.prStickerTxtTitle
                        interestItemPrStickerTxtTitle = interestItem.getPrStickerTxtTitle();
                        // read interestItem.prLabelTextColor
                        interestItemPrLabelTextColor = interestItem.getPrLabelTextColor();
                        // read interestItem.prStickerTxtTitleColor
                        interestItemPrStickerTxtTitleColor = interestItem.getPrStickerTxtTitleColor();
                        // read interestItem.guaranteeImageUrlDark
                        interestItemGuaranteeImageUrlDark = interestItem.getGuaranteeImageUrlDark();
                    }
                    // read !TextUtils.isEmpty(interestItem.finalPrice)
                    interestItemFinalPriceJavaLangStringIsEmpty = !TextUtils.isEmpty(interestItemFinalPrice);
                }

                // The code is read outside the 0x402 test because the button check needs it on
                // list-only and view-model-only changes too.
                if (interestItemJavaLangObjectNull) {
                    // read interestItem.code
                    interestItemCode = interestItem.getCode();
                }

                // With no wish view model the observable stays null, so `updateRegistration` below
                // drops any earlier listener and the button is checked against a null list.
                if ((wishViewModel) != (null)) {
                    // read wishViewModel.gdNoObservable
                    wishViewModelGdNoObservable = wishViewModel.getGdNoObservable();
                }
                // Registering on every entry keeps slot 0 tied to the current view model's
                // observable, so a replaced view model's old field stops triggering passes.
                updateRegistration(0, wishViewModelGdNoObservable);
                if ((wishViewModelGdNoObservable) != (null)) {
                    // read wishViewModel.gdNoObservable.get()
                    wishViewModelGdNoObservableGet = (java.util.List) wishViewModelGdNoObservable.get();
                }

        }

        // Thumbnail size, start and top margin come from dimension resources, and the delete
        // listener is attached. None of these depends on a variable, so only a full rebind runs
        // them.
        if ((dirtyFlags & 0x400L) != 0) {

            BindingAdapters.setFixedWidthHeight(this.thumbnail, this.thumbnail.getResources().getDimension(2131165780));
            BindingAdapters.setStartAndTopMargin(this.thumbnail, this.thumbnail.getResources().getDimension(2131165790));
            this.deleteButton.setOnClickListener(mClickCallback);
        }
        // These views depend only on the item, so the 0x402 bits are enough. For a null item every
        // adapter receives null strings, a null point info and false flags.
        if ((dirtyFlags & 0x402L) != 0) {

            // `thumbnail` shows the sticker link image, while `productImage` below loads the item
            // url with center crop.
            BindingAdapters.loadImageIfNotEmpty(this.thumbnail, interestItemPrStickerImgLink);
            this.wishButton.setVisibility(BindingAdapters.toVisibility(interestItemIsPriceDetailPopupYn));
            this.container.setVisibility(BindingAdapters.toVisibility(interestItemFinalPriceJavaLangStringIsEmpty));
            BindingAdapters.bindImageWithFallback(this.icon, interestItemGuaranteeImageUrl, interestItemGuaranteeImageUrlDark, R.id.discount, interestItemGuaranteeText, interestItemGuaranteeTextColor);
            this.actionRow.setVisibility(BindingAdapters.toVisibility(interestItemIsGuarantee));
            ImageLoaders.loadWithScale(this.productImage, interestItemUrl, interestItemIsAdult, ImageScaleType.CENTER_CROP, ImageType.NORMAL);
            BindingAdapters.setTextWithColor(this.titleText, interestItemPrLabelTextColor, interestItemDiscountInfoText);
            BindingAdapters.setPointInfo(this.mboundView10, interestItemPointInfoViewObject);
            BindingAdapters.setTextWithColor(this.stickerTitleView, interestItemPrStickerTxtTitleColor, interestItemPrStickerTxtTitle);
            // Color and sized text go to the same `priceText` through two adapter calls, the
            // second also taking a resource dimension and a suffix string.
            BindingAdapters.applyTextColorSafe(this.priceText, interestItemFinalPriceTextColor);
            BindingAdapters.setAbsoluteSizeSpanText(this.priceText, this.priceText.getResources().getDimension(2131165759), interestItemFinalPriceText, "円");
        }
        if ((dirtyFlags & 0x483L) != 0) {

            // The selected state depends on both the list and the code, so it runs under every bit
            // that can change either: 0x1, 0x2, 0x80 and 0x400.
            BindingAdapters.setButtonSelectedIfListed(this.deleteButton, wishViewModelGdNoObservableGet, interestItemCode);
        }
    }

    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        net.sytador.common.domain.models.interest.InterestItemListViewObject interestItem = this.interestItem;
        net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
        java.lang.String subtitle = this.subtitle;
        // wishViewModel != null
        boolean wishViewModelJavaLangObjectNull = false;
        // interestItem != null
        boolean interestItemJavaLangObjectNull = false;



        wishViewModelJavaLangObjectNull = (wishViewModel) != (null);
        interestItemJavaLangObjectNull = (interestItem) != (null);
        if (((wishViewModelJavaLangObjectNull) && (interestItemJavaLangObjectNull))) {




            wishViewModel.onWishClick(callbackArg_1, interestItem.getCode(), subtitle, interestItem.getUrl());
        }
    }
}
