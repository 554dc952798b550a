/*
 * Binds one product row from a LorveTorData: thumbnail, sticker icon and text, video marker,
 * price, ranking, description, review and name. It also drives a wish button whose selected state
 * follows a list observed from a WishViewModel. Five variables come in through setVariable or
 * their setters, and each setter marks its own dirty bit. executeBindings then redoes only the
 * view groups whose mask contains a set bit. Clicks on the root and on the wish button both reach
 * onClick, which reads the view models, item, position and page name at click time. The included
 * wishButtonBinding is invalidated, checked and executed alongside this binding.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;


public class LorveTorItemBinding10 extends GoodsItemBinding19 implements GoodsClickListener.ClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: tagged views take 0 to 11, and the include, which sits inside the view at
        // index 6, takes slot 12. sViewsWithIds is null because every view this class uses is
        // found by tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(6,
            new String[] {"move_coupon_three_layout"},
            new int[] {12},
            new int[] {2131558941});
        sViewsWithIds = null;
    }
    private final ConstraintLayout rootLayout;
    private final TextView prStickerTextView;
    private final View.OnClickListener mClickListener;
    private final View.OnClickListener mWishListener;

    public LorveTorItemBinding10(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private  LorveTorItemBinding10(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 is the gdNo observable registered in executeBindings, and
        // slot 1 is the included wishButtonBinding, as handled in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[6]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageButton) bindings[8]
                , (app.databinding.HeaderLayoutBinding2) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                );
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.wishButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.prStickerTextView = (android.widget.TextView) bindings[4];
        this.prStickerTextView.setTag(null);
        setContainedBinding(this.wishButtonBinding);
        this.priceText.setTag(null);
        this.ratingText.setTag(null);
        this.discountText.setTag(null);
        this.reviewText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new GoodsClickListener(this, 1);
        // Both listeners are built with this class as the callback, using ids 1 and 2, which match
        // the two cases in onClick.
        mWishListener = new GoodsClickListener(this, 2);
        // Called after the listeners exist, so the first pass, driven by bit 0x80, can attach
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in all three masks that executeBindings checks (0x8d, 0x84, 0x80), so
                // it forces every view group to refresh and the listeners to be set. Assigning
                // drops earlier bits, none of which would add work beyond a full pass.
                mDirtyFlags = 0x80L;
        }
        wishButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (wishButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids map to setters as follows: 94 the item, 175 the wish view model, 20 the click view
        // model, 6 the page name and 133 the position. Unknown ids return false. A wrong object
        // type for a matched id throws ClassCastException at the cast.
        if (94 == variableId) {
            setGoodsData((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        }
        else if (20 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        }
        else if (6 == variableId) {
            setLogPageName((java.lang.String) variable);
        }
        else if (133 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGoodsData(@Nullable net.sytador.common.move.domain.models.goods.LorveTorData GoodsData) {
        this.goodsData = GoodsData;
        synchronized(this) {
            // Bit 0x4 is in both 0x84 and 0x8d, so a new item refreshes every item-derived view
            // and also the wish button's selected state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized(this) {
            // Bit 0x8 is only in 0x8d. A new wish view model re-registers the gdNo observable and
            // re-evaluates the wish button, without touching the text views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
        synchronized(this) {
            // Bit 0x10 is in no mask that executeBindings checks. The click view model is read
            // only when a click happens, so setting it just marks the binding as pending.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setLogPageName(@Nullable java.lang.String LogPageName) {
        // Stored in productName, which onClick case 2 reads as logPageName. Bit 0x20, like 0x10,
        // triggers no view update.
        this.productName = LogPageName;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Stored in quantity, which onClick case 1 unboxes as the position. Bit 0x40 triggers no
        // view update.
        this.quantity = Position;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // wishButtonBinding gets the same owner, so both bindings observe under one lifecycle.
        wishButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the observable registered by updateRegistration(0, ...). Its
                // field 0 sets bit 0x1, which is in 0x8d, so a change in the observed list
                // recomputes the wish button's selected state.
                return onViewModelFieldChanged((ObservableField) object, fieldId);
            case 1 :
                // A change for local field 1, the included binding, sets bit 0x2. That bit is in
                // none of the masks, so it only marks this binding pending; the include's own pass
                // runs at the end of executeBindings.
                return onIncludedLayoutChanged((app.databinding.HeaderLayoutBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(ObservableField ViewModelField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIncludedLayoutChanged(app.databinding.HeaderLayoutBinding2 IncludedLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps bits set by a setter during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.move.domain.models.goods.LorveTorData goodsData = this.goodsData;
        net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
        List viewModelGdNoGet = null;
        java.lang.String goodsDataTitle = null;
        boolean goodsDataIsVideo = false;
        java.lang.String goodsDataRanking = null;
        java.lang.String goodsDataPrStickerTxtTitleColor = null;
        java.lang.String goodsDataGdNo = null;
        java.lang.String goodsDataPrStickerTxtTitle = null;
        java.lang.String goodsDataFinalPriceColor = null;
        java.lang.String goodsDataPrStickerImgLink = null;
        java.lang.String goodsDataReviewPoint = null;
        java.lang.String goodsDataDescription = null;
        java.lang.String goodsDataFinalPrice = null;
        ObservableField viewModelGdNo = null;

        // 0x8d is item (0x4), wish view model (0x8), list change (0x1) and full pass (0x80).
        // Example: after only setWishViewModel, dirtyFlags is 0x8; 0x8 & 0x8d is non-zero but 0x8
        // & 0x84 = 0. So gdNo and the observable are fetched while the ten display properties stay
        // unread.
        if ((dirtyFlags & 0x8dL) != 0) {

                if ((dirtyFlags & 0x84L) != 0) {
                    if (goodsData != null) {
                        // read goodsData.title
                        goodsDataTitle = goodsData.getTitle();
                        // read goodsData.video
                        goodsDataIsVideo = goodsData.isVideo();
                        // read goodsData.ranking
                        goodsDataRanking = goodsData.getRanking();
                        // read goodsData.prStickerTxtTitleColor
                        goodsDataPrStickerTxtTitleColor = goodsData.getPrStickerTxtTitleColor();
                        // read goodsData.prStickerTxtTitle
                        goodsDataPrStickerTxtTitle = goodsData.getPrStickerTxtTitle();
                        // read goodsData.finalPriceColor
                        goodsDataFinalPriceColor = goodsData.getFinalPriceColor();
                        // read goodsData.prStickerImgLink
                        goodsDataPrStickerImgLink = goodsData.getPrStickerImgLink();
                        // read goodsData.reviewPoint
                        goodsDataReviewPoint = goodsData.getReviewPoint();
                        // read goodsData.description
                        goodsDataDescription = goodsData.getDescription();
                        // read goodsData.finalPrice
                        goodsDataFinalPrice = goodsData.getFinalPrice();
                    }
                }
                // gdNo is read outside the 0x84 check because the wish button comparison needs it
                // whenever the view model or its list changes, not just when the item does.
                if (goodsData != null) {
                    // read goodsData.gdNo
                    goodsDataGdNo = goodsData.getGdNo();
                }
                if (wishViewModel != null) {
                    // read wishViewModel.gdNo
                    viewModelGdNo = wishViewModel.getGdNoObservable();
                }
                // Runs even with null, so slot 0 is re-registered every time this block runs. A
                // non-null observable makes later list changes arrive as local field 0.
                updateRegistration(0, viewModelGdNo);


                if (viewModelGdNo != null) {
                    // read wishViewModel.gdNo.get()
                    viewModelGdNoGet = (List) viewModelGdNo.get();
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {

                // loadLorveTorImage receives the whole item, so it is called even when goodsData
                // is null.
                app.binding.adapter.BindingAdapters.loadLorveTorImage(this.thumbnail, goodsData, false);
                app.binding.adapter.BindingAdapters.loadImageIfNotEmpty(this.primaryIcon, goodsDataPrStickerImgLink);
                this.secondaryIcon.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(goodsDataIsVideo));
                app.binding.adapter.BindingAdapters.setTextWithColor(this.prStickerTextView, goodsDataPrStickerTxtTitleColor, goodsDataPrStickerTxtTitle);
                app.binding.adapter.BindingAdapters.applyTextColor(this.priceText, goodsDataFinalPriceColor);
                app.binding.adapter.BindingAdapters.setDecodedText(this.priceText, goodsDataFinalPrice);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, goodsDataRanking);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, goodsDataDescription);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewText, goodsDataReviewPoint);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, goodsDataTitle);
        }
        // Listeners are set only on a full pass, since they are final instances created once in
        // the constructor.
        if ((dirtyFlags & 0x80L) != 0) {

            this.wishButton.setOnClickListener(mWishListener);
            this.rootLayout.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x8dL) != 0) {

            // Selected state compares the observed list against the item's gdNo, so it needs the
            // wider 0x8d mask rather than 0x84.
            app.binding.adapter.BindingAdapters.setButtonSelectedIfListed(this.wishButton, viewModelGdNoGet, goodsDataGdNo);
        }
        // The included binding's pending work runs on every pass, after this binding's views.
        executeBindingsOn(wishButtonBinding);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Values are read at click time, not bind time, so a view model, item or position
                // set since the last rebind is still used.
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsData = this.goodsData;
                // position
                java.lang.Integer position = this.quantity;
                // clickViewModel.onClickWithLogInfo(goodsData, goodsData.gaProductList, position, "")
                boolean clickViewModelBoolean = false;
                // The handler runs only when both a click view model and an item are present;
                // otherwise the click does nothing.
                clickViewModelBoolean = (clickViewModel) != null;
                clickViewModelBoolean = clickViewModelBoolean && (goodsData != null);
                if (clickViewModelBoolean) {
                    // safeUnbox turns a null position into 0 instead of throwing. An empty string
                    // is passed as the last argument.
                    clickViewModel.onClickWithLogInfo(goodsData, goodsData.getGaProductList(), ViewDataBinding.safeUnbox(position), "");
                }
                break;
            }
            case 2: {
                net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsData = this.goodsData;
                // logPageName
                java.lang.String logPageName = this.productName;
                // wishViewModel.onWishButtonClick(view, goodsData.getGdNo(), logPageName, goodsData.getImageUrl())
                boolean wishViewModelBoolean = false;
                // Requires both wishViewModel and goodsData. The clicked view itself is passed on
                // as the first argument.
                wishViewModelBoolean = (wishViewModel) != null;
                wishViewModelBoolean = wishViewModelBoolean && (goodsData != null);
                if (wishViewModelBoolean) {
                    java.lang.String goodsDataGdNo = goodsData.getGdNo();


                    wishViewModel.onWishButtonClick(callbackArg_0, goodsDataGdNo, logPageName, goodsData.getImageUrl());
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wishViewModel.gdNo
        flag 1 (0x2L): wishButtonBinding
        flag 2 (0x4L): goodsData
        flag 3 (0x8L): wishViewModel
        flag 4 (0x10L): clickViewModel
        flag 5 (0x20L): logPageName
        flag 6 (0x40L): position
        flag 7 (0x80L): null
    flag mapping end*/
}
