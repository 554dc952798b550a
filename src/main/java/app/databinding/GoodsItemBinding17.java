/*
 * Binds a goods card. A goods item, a wish view model and a goods name arrive through setters or
 * setVariable. Each setter marks a bit in mDirtyFlags and schedules a rebind, and executeBindings
 * pushes prices, texts, badge, point info and visibility onto the views. A list observable from
 * the wish view model is registered so its changes re-evaluate the wish check box's checked state.
 * One included coupon layout is bound and invalidated with this one, and a single listener on the
 * check box sends the goods number, name and image url to the wish view model.
 */
package app.databinding;

import android.view.View;

public class GoodsItemBinding17 extends NewGoodsItemBinding implements callback.GoodsClickListener.ClickListener {

    /**
     * Declares one included coupon layout inside the view at slot 8, stored at slot 15 of a
     * 17-slot array; newIconImage, which has no bound expressions, is captured at slot 16.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(8, 
            new String[] {"weltenor_coupon_layout_vertical"},
            new int[] {15},
            new int[] {2131559087});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.newIconImage, 16);
    }
    // views
    private final net.sytador.common.views.PointInfoView mPointInfoView;
    // listeners
    private final android.view.View.OnClickListener mClickCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 17 slots from root using the include and id tables above, and the private
     * constructor unpacks them.
     */
    public GoodsItemBinding17(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private GoodsItemBinding17(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (app.databinding.WelteNorCouponVerticalBinding) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        this.wishCheckBox.setTag(null);
        this.goodsLayout.setTag(null);
        // The coupon binding becomes a child of this one, so it shares its lifecycle owner and
        // rebinding.
        setContainedBinding(this.priceInfoLayout);
        this.goodsImage.setTag(null);
        this.badgeImage.setTag(null);
        this.shippingLayout.setTag(null);
        // The point info view is held here rather than in the base class and is filled by
        // setPointInfo in executeBindings.
        this.mPointInfoView = (net.sytador.common.views.PointInfoView) bindings[14];
        this.mPointInfoView.setTag(null);
        this.ratingLayout.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.discountText.setTag(null);
        this.reviewCountText.setTag(null);
        this.shippingText.setTag(null);
        this.rankText.setTag(null);
        this.deliveryText.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // listeners
        mClickCallback1 = new callback.GoodsClickListener(this, 1);
        // The single listener uses id 1; the full rebind scheduled here attaches it to the wish
        // check box.
        invalidateAll();
    }

    /**
     * Bit 0x20 stands for a full rebind and is in every mask in executeBindings. The other bits
     * are 0x1 for the gdNo list, 0x2 for the coupon binding, 0x4 for the goods item, 0x8 for the
     * wish view model and 0x10 for the goods name.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        priceInfoLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this card or the coupon layout has work pending; its own flags are read
     * under the setters' lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Unknown ids return false; ids 94, 175 and 6 go to the goods item, wish view model and goods
     * name setters, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (94 == variableId) {
                setGoodsItem((net.sytador.common.domain.models.goods.NewGoodsViewObject) variable);
            }
            else if (175 == variableId) {
                setWishViewModel((net.sytador.common.module.WishViewModel) variable);
            }
            else if (6 == variableId) {
                setGoodsName((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both the 0x2d and 0x24 masks, so a new goods item refreshes every goods text
     * and image as well as the check box state.
     */
    @Override
    public void setGoodsItem(net.sytador.common.domain.models.goods.NewGoodsViewObject GoodsItem) {
        this.goodsItem = GoodsItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is only in the 0x2d mask, so a new wish view model re-registers its gdNo list and
     * refreshes the check box, and nothing else.
     */
    @Override
    public void setWishViewModel(net.sytador.common.module.WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in no executeBindings mask; the name is read only when the check box is clicked.
     */
    @Override
    public void setGoodsName(java.lang.String GoodsName) {
        this.goodsName = GoodsName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Gives the coupon layout the same lifecycle owner as this card.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        priceInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the wish view model's gdNo list observable and slot 1 the coupon binding;
     * returning true requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeWeltenorCoupon((app.databinding.WelteNorCouponVerticalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts. Bit 0x1 falls in the 0x2d mask, so the check box state is
     * re-evaluated against the new list.
     */
    private boolean onChangeViewModelList(androidx.databinding.ObservableField ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in no executeBindings mask, so the pass it schedules has no effect beyond running
     * the coupon binding's own pending work.
     */
    private boolean onChangeWeltenorCoupon(app.databinding.WelteNorCouponVerticalBinding WeltenorCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so setters that fire during the pass are kept
     * for the next one. Mask 0x2d means goods item, wish view model, gdNo list or full rebind;
     * 0x24 means goods item or full rebind; 0x20 means full rebind only.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.domain.models.goods.NewGoodsViewObject goodsItem = this.goodsItem;
        net.sytador.common.module.WishViewModel viewModel = this.wishViewModel;
        float badgeImageDimen = 0;
        boolean goodsItemIsFreeDelivery = false;
        boolean goodsItemIsShowReviewCount = false;
        boolean skuMappingCntVisible = false;
        boolean rankingVisible = false;
        boolean discountInfoVisible = false;
        boolean gdNmVisible = false;
        java.lang.String skuMappingCntText = null;
        java.lang.String goodsItemRankString = null;
        java.lang.String goodsItemGetGoodsDiscountInfoTextForWelteNor = null;
        net.sytador.common.domain.models.common.PointInfoViewObject goodsItemGetPointInfoViewObject = null;
        java.lang.String goodsItemGetReviewRatingText = null;
        java.lang.String goodsItemGdNo = null;
        java.lang.String goodsItemGetPrStickerImgLink = null;
        java.lang.String goodsItemGdNm = null;
        java.lang.String goodsItemGetReviewPoint = null;
        java.lang.String goodsItemGetGoodsPrice = null;
        java.lang.String goodsItemFreeDeliveryText = null;
        java.lang.String goodsItemGoodsPriceColor = null;
        androidx.databinding.ObservableField viewModelGdNoObservable = null;
        java.util.List viewModelGdNoObservableGet = null;

        if ((dirtyFlags & 0x2dL) != 0) {


                if ((dirtyFlags & 0x24L) != 0) {
                    int goodsItemGetSkuMappingCnt = 0;
                    int goodsItemGetRanking = 0;
                    boolean goodsItemIsAldeVexBadge = false;
                    // With a null goods item all values keep their defaults of 0, false and null,
                    // so every visibility flag computed below is false.
                    if (goodsItem != null) {
                        // read goodsItem.getSkuMappingCnt()
                        goodsItemGetSkuMappingCnt = goodsItem.getSkuMappingCnt();
                        // read goodsItem.isFreeDelivery()
                        goodsItemIsFreeDelivery = goodsItem.isFreeDelivery();
                        // read goodsItem.isShowReviewCount()
                        goodsItemIsShowReviewCount = goodsItem.isShowReviewCount();
                        // read goodsItem.getGoodsDiscountInfoTextForWelteNor()
                        goodsItemGetGoodsDiscountInfoTextForWelteNor = goodsItem.getGoodsDiscountInfoTextForWelteNor();
                        // read goodsItem.getRanking()
                        goodsItemGetRanking = goodsItem.getRanking();
                        // read goodsItem.getPointInfoViewObject()
                        goodsItemGetPointInfoViewObject = goodsItem.getPointInfoViewObject();
                        // read goodsItem.getReviewRatingText()
                        goodsItemGetReviewRatingText = goodsItem.getReviewRatingText();
                        // read goodsItem.isAldeVexBadge()
                        goodsItemIsAldeVexBadge = goodsItem.isAldeVexBadge();
                        // read goodsItem.getPrStickerImgLink()
                        goodsItemGetPrStickerImgLink = goodsItem.getPrStickerImgLink();
                        // read goodsItem.getGdNm()
                        goodsItemGdNm = goodsItem.getGdNm();
                        // read goodsItem.getGoodsPriceColor()
                        goodsItemGoodsPriceColor = goodsItem.getGoodsPriceColor();
                        // read goodsItem.getFreeDeliveryText()
                        goodsItemFreeDeliveryText = goodsItem.getFreeDeliveryText();
                        // read goodsItem.getReviewPoint()
                        goodsItemGetReviewPoint = goodsItem.getReviewPoint();
                        // read goodsItem.getGoodsPrice()
                        goodsItemGetGoodsPrice = goodsItem.getGoodsPrice();
                    }
                // The 0x80 and 0x40 bits record on the local copy whether the item has free
                // delivery; 0x80 gates the empty check on the free delivery text further down.
                if((dirtyFlags & 0x24L) != 0) {
                    if(goodsItemIsFreeDelivery) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(goodsItemIsAldeVexBadge) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // Example: a sku count of 3 formats the string resource with 3 and makes the
                    // delivery text visible, because 3 > 1; a count of 1 still formats the text
                    // but leaves the flag false. A ranking of 0 likewise yields the text "0" with
                    // rankingVisible false.
                    skuMappingCntText = this.deliveryText.getResources().getString(2131887138, java.lang.Integer.valueOf(goodsItemGetSkuMappingCnt));
                    // read goodsItem.getSkuMappingCnt() > 1
                    skuMappingCntVisible = goodsItemGetSkuMappingCnt > 1;
                    // read !TextUtils.isEmpty(goodsItem.getGoodsDiscountInfoTextForWelteNor())
                    discountInfoVisible = !android.text.TextUtils.isEmpty(goodsItemGetGoodsDiscountInfoTextForWelteNor);
                    // read goodsItem.getRanking() + ""
                    goodsItemRankString = java.lang.Integer.toString(goodsItemGetRanking);
                    // read goodsItem.getRanking() > 0
                    rankingVisible = goodsItemGetRanking > 0;
                    // One of two dimension resources is picked by isAldeVexBadge and later applied
                    // to badgeImage as its start and top margin.
                    badgeImageDimen = this.badgeImage.getResources().getDimension(goodsItemIsAldeVexBadge ? 2131165778 : 2131165790);
                    // read !TextUtils.isEmpty(goodsItem.getGdNm())
                    gdNmVisible = !android.text.TextUtils.isEmpty(goodsItemGdNm);
                }
                // The goods number is read under the wider 0x2d mask because the check box state
                // compares it with the wish list.
                if (goodsItem != null) {
                    // read goodsItem.getGdNo()
                    goodsItemGdNo = goodsItem.getGdNo();
                }


                // read viewModel != null ? viewModel.getGdNoObservable() : null
                viewModelGdNoObservable = ((viewModel != null) ? (viewModel.getGdNoObservable()) : (null));


                // read update(viewModel.getGdNoObservable(), 0)
                updateRegistration(0, viewModelGdNoObservable);



                // Registering the observable as slot 0 means a later change to this list returns
                // through onFieldChange as bit 0x1; with no view model the list stays null.
                if (viewModelGdNoObservable != null) {
                    // read viewModel.getGdNoObservable().get()
                    viewModelGdNoObservableGet = (java.util.List) viewModelGdNoObservable.get();
                }
        }
        // the free delivery text is shown only for free delivery goods with a non-empty text
        boolean freeDeliveryTextNotEmpty = ((dirtyFlags & 0x80L) != 0) ? !android.text.TextUtils.isEmpty(goodsItemFreeDeliveryText) : false;
        // Example: a free delivery item with the text "Free" sets 0x80, so the non-empty check
        // runs and the flag is true; a non-free item sets 0x40 and the flag stays false without
        // reading the text.
        boolean freeDeliveryTextVisible = ((dirtyFlags & 0x24L) != 0 && goodsItemIsFreeDelivery) ? freeDeliveryTextNotEmpty : false;
        // The listener is attached only on a full rebind, which the constructor schedules.
        if ((dirtyFlags & 0x20L) != 0) {

            this.wishCheckBox.setOnClickListener(mClickCallback1);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // The check box gets the current list and the goods number, either of which may be
            // null, whenever the item, the view model or the list may have changed.
            app.binding.BindingAdapters.setCheckedIfListed(this.wishCheckBox, viewModelGdNoObservableGet, goodsItemGdNo);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // loadGoodsImage is given the whole goods item, which may be null, rather than a
            // single url.
            app.binding.BindingAdapters.loadGoodsImage(this.goodsImage, goodsItem, true);
            app.binding.BindingAdapters.setStartAndTopMargin(this.badgeImage, badgeImageDimen);
            app.binding.BindingAdapters.loadImageIfNotEmpty(this.badgeImage, goodsItemGetPrStickerImgLink);
            app.binding.BindingAdapters.setPointInfo(this.mPointInfoView, goodsItemGetPointInfoViewObject);
            this.ratingLayout.setVisibility(app.binding.BindingAdapters.toVisibility(goodsItemIsShowReviewCount));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, goodsItemGetGoodsDiscountInfoTextForWelteNor);
            this.titleText.setVisibility(app.binding.BindingAdapters.toVisibility(discountInfoVisible));
            // The same colour string drives the discount info text here and the goods price in
            // discountText below.
            app.binding.BindingAdapters.applyTextColor(this.titleText, goodsItemGoodsPriceColor);
            // As bound here, priceText carries the free delivery text and originalPriceText the
            // goods name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, goodsItemFreeDeliveryText);
            this.priceText.setVisibility(app.binding.BindingAdapters.toVisibility(freeDeliveryTextVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceText, goodsItemGdNm);
            this.originalPriceText.setVisibility(app.binding.BindingAdapters.toVisibility(gdNmVisible));
            app.binding.BindingAdapters.setTextWithColor(this.discountText, goodsItemGoodsPriceColor, goodsItemGetGoodsPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountText, goodsItemRankString);
            this.reviewCountText.setVisibility(app.binding.BindingAdapters.toVisibility(rankingVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingText, goodsItemGetReviewRatingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, goodsItemGetReviewPoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryText, skuMappingCntText);
            this.deliveryText.setVisibility(app.binding.BindingAdapters.toVisibility(skuMappingCntVisible));
        }
        // The coupon layout runs its own pending work after this card on every pass.
        executeBindingsOn(priceInfoLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // goodsItem
        net.sytador.common.domain.models.goods.NewGoodsViewObject goodsItem = this.goodsItem;
        // goodsName
        java.lang.String goodsName = this.goodsName;
        // viewModel
        net.sytador.common.module.WishViewModel viewModel = wishViewModel;

        // Only one listener exists, so sourceId is not checked, and the view is cast to CheckBox
        // because that listener is attached only to wishCheckBox. Nothing happens unless both the
        // wish view model and the goods item are set; goodsName may still be null.
        if ((viewModel) != (null) && (goodsItem) != (null)) {
            // read goodsItem.getGdNo()
            java.lang.String goodsItemGetGdNo = goodsItem.getGdNo();
            // read goodsItem.getImageUrl()
            java.lang.String goodsItemGetImageUrl = goodsItem.getImageUrl();

            viewModel.onGoodsWishClick((android.widget.CheckBox) callbackArg_0, goodsItemGetGdNo, goodsName, goodsItemGetImageUrl, false);
        }
    }
}
