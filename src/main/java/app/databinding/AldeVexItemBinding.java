/*
 * Binds a promotion card view. A promotion object, a click view model, a wish view model and a
 * source tag arrive through setters or setVariable. Each setter sets a bit in mDirtyFlags and
 * schedules a rebind, and executeBindings later reads those bits to push shop texts, images,
 * visibility and the logo's selected state onto the views. Three included item bindings are
 * invalidated and bound alongside this one. A list observable from the wish view model is
 * registered so that its changes return through onFieldChange. Clicks from four views reach
 * onClick with an id and are routed to the click or wish view model.
 */
package app.databinding;

import android.view.View;

public class AldeVexItemBinding extends AldeVexBinding2 implements callback.GoodsClickListener.ClickListener {

    /**
     * Declares three copies of one included layout nested inside the view at slot 15, stored at
     * slots 16, 17 and 18 of a 22-slot binding array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no bound expressions to slots 19 to 21, so mapBindings still
     * captures those views for the base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(15, 
            new String[] {"item_move_seller_promotion_section_goods", "item_move_seller_promotion_section_goods", "item_move_seller_promotion_section_goods"},
            new int[] {16, 17, 18},
            new int[] {2131558816, 2131558816, 2131558816});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.imageLayout, 19);
        sViewsWithIds.put(net.sytador.common.R.id.upperText, 20);
        sViewsWithIds.put(net.sytador.common.R.id.textLayout, 21);
    }
    // views
    private final android.widget.LinearLayout mContainer;
    /**
     * Receives the click listener with id 1, which sends a click with false as its flag to the
     * click view model.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mLayoutRoot;
    private final android.widget.TextView mShopNameText;
    private final android.widget.TextView mStickerTitleText;
    // listeners
    private final android.view.View.OnClickListener mClickCallback3;
    /**
     * Each listener forwards to onClick with the id given at construction: 1 for mLayoutRoot, 2
     * for spacer, 3 for frame and 4 for logo, as wired in executeBindings.
     */
    private final android.view.View.OnClickListener mClickCallback4;
    private final android.view.View.OnClickListener mClickCallback1;
    private final android.view.View.OnClickListener mClickCallback2;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 22-slot array, placing included layouts and id-mapped
     * views at the slots declared in the static block; the private constructor then unpacks that
     * array.
     */
    public AldeVexItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AldeVexItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable slots, matching localFieldId 0 to 3 in onFieldChange;
        // the remaining arguments give the base class its views from fixed slots.
        super(bindingComponent, root, 4
            , (app.databinding.LorveTorItemBinding9) bindings[16]
            , (app.databinding.LorveTorItemBinding9) bindings[17]
            , (app.databinding.LorveTorItemBinding9) bindings[18]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Marks the three included bindings as children of this one, so they share its rebinding
        // and lifecycle owner.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        // Clears the tag that each bound view carried from the layout, once the view is held in a
        // field.
        this.banner.setTag(null);
        this.logo.setTag(null);
        this.icon.setTag(null);
        this.image.setTag(null);
        this.spacer.setTag(null);
        this.frame.setTag(null);
        this.rightBox.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mLayoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mLayoutRoot.setTag(null);
        this.mShopNameText = (android.widget.TextView) bindings[11];
        this.mShopNameText.setTag(null);
        this.mStickerTitleText = (android.widget.TextView) bindings[4];
        this.mStickerTitleText.setTag(null);
        this.captionText.setTag(null);
        this.badgeText.setTag(null);
        this.reviewText.setTag(null);
        this.timeText.setTag(null);
        this.noteText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mClickCallback3 = new callback.GoodsClickListener(this, 3);
        mClickCallback4 = new callback.GoodsClickListener(this, 4);
        mClickCallback1 = new callback.GoodsClickListener(this, 1);
        mClickCallback2 = new callback.GoodsClickListener(this, 2);
        // Replaces the initial all-ones flags with a full-rebind request and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x200, which every mask in executeBindings includes, so the next pass rebinds
     * everything, including the one-time listeners and margin. The other bits are 0x1 to 0x8 for
     * the four observable slots, 0x10 for promotion, 0x20 for the click view model, 0x40 for the
     * wish view model and 0x80 for the source tag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of the three included ones has unbound changes; its own
     * flags are read under the same lock that the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for any id this layout does not bind,
     * so the caller can tell the value was ignored; a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (94 == variableId) {
                setPromotion((net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject) variable);
            }
            else if (18 == variableId) {
                setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
            }
            else if (175 == variableId) {
                setWishViewModel((net.sytador.common.module.WishViewModel) variable);
            }
            else if (6 == variableId) {
                setSourceTag((java.lang.String) variable);
            }
            else if (131 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the promotion, marks bit 0x10, notifies observers of property 94 and schedules a
     * rebind; the views themselves change later, in executeBindings.
     */
    @Override
    public void setPromotion(net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject Promotion) {
        this.promotion = Promotion;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in none of the executeBindings masks, so a new click view model changes no view;
     * onClick reads the field only when a click arrives.
     */
    @Override
    public void setClickViewModel(net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in the 0x252 mask, so a new wish view model causes its shop list observable to
     * be re-read and the logo's selected state to be refreshed.
     */
    @Override
    public void setWishViewModel(net.sytador.common.module.WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    /**
     * Stores the string in the title field, which onClick case 4 passes to the wish view model;
     * bit 0x80 is in no executeBindings mask, so no view is rebound.
     */
    public void setSourceTag(java.lang.String SourceTag) {
        this.title = SourceTag;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Only stores the value in subtitle; it sets no dirty bit and schedules no rebind.
     */
    @Override
    public void setTitle(java.lang.String Title) {
        this.subtitle = Title;
    }

    /**
     * Passes the owner on to the three included bindings so they observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs when a registered observable fires. The local field id picks the handler, and returning
     * true asks for a rebind. Slot 1 holds the wish view model's shop observable, and slots 0, 2
     * and 3 go to the section goods handlers.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSectionGoods0((app.databinding.SectionGoodsBinding) object, fieldId);
            case 1 :
                return onChangeViewModelList((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeSectionGoods2((app.databinding.SectionGoodsBinding) object, fieldId);
            case 3 :
                return onChangeSectionGoods3((app.databinding.SectionGoodsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the object dirty; any other id returns false, so no rebind is
     * requested. The three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeSectionGoods0(app.databinding.SectionGoodsBinding SectionGoods0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in the 0x252 mask, so a change to the shop list re-reads it and refreshes the
     * logo's selected state.
     */
    private boolean onChangeViewModelList(androidx.databinding.ObservableField ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionGoods2(app.databinding.SectionGoodsBinding SectionGoods2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionGoods3(app.databinding.SectionGoodsBinding SectionGoods3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock, so a setter that fires during the pass
     * sets fresh bits for the next pass rather than being lost. Mask 0x252 means promotion, wish
     * view model, shop list or full rebind; 0x210 means promotion or full rebind; 0x200 means full
     * rebind only.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String promotionGetShopName = null;
        java.lang.String promotionGetShortIntro = null;
        java.lang.String promotionIconUrl = null;
        java.lang.String promotionSellCustNo = null;
        java.lang.String promotionGetShopEventStickerTxtTitleColor = null;
        java.lang.String promotionGetShopEventPeriodDesc = null;
        java.lang.String promotionGetShopEventStickerTxtTitle = null;
        java.lang.String promotionGetShopEventTitle = null;
        int bindingAdaptersToVisibilityShortIntroIsEmptyTrue0 = 0;
        boolean bindingAdaptersToVisibilityIconUrlIsEmptyTrue = false;
        androidx.databinding.ObservableField viewModelShopObservable = null;
        java.lang.String promotionGetShopEventStickerImageUrl = null;
        boolean bindingAdaptersToVisibilityShortIntroIsEmptyTrue = false;
        java.lang.String promotionGetShopEventImageUrl = null;
        java.lang.String promotionGetShopEventPeriod = null;
        java.util.List viewModelShopObservableGet = null;
        // The fields are read once into locals, so the whole pass works on one consistent object
        // even if a setter runs in the meantime.
        net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject promotion = this.promotion;
        net.sytador.common.module.WishViewModel viewModel = this.wishViewModel;

        if ((dirtyFlags & 0x252L) != 0) {


                // Example: a short intro of "Sale" makes isEmpty false, so timeText becomes
                // VISIBLE; an empty or null intro makes it GONE.
                if ((dirtyFlags & 0x210L) != 0) {
                    // With a null promotion every string stays null, so both isEmpty checks below
                    // are true and the short intro is hidden.
                    if (promotion != null) {
                        // read promotion.getShopName()
                        promotionGetShopName = promotion.getShopName();
                        // read promotion.getShortIntro()
                        promotionGetShortIntro = promotion.getShortIntro();
                        // read promotion.getShopEventStickerTxtTitleColor()
                        promotionGetShopEventStickerTxtTitleColor = promotion.getShopEventStickerTxtTitleColor();
                        // read promotion.getShopEventPeriodDesc()
                        promotionGetShopEventPeriodDesc = promotion.getShopEventPeriodDesc();
                        // read promotion.getShopEventStickerTxtTitle()
                        promotionGetShopEventStickerTxtTitle = promotion.getShopEventStickerTxtTitle();
                        // read promotion.getShopEventTitle()
                        promotionGetShopEventTitle = promotion.getShopEventTitle();
                        // read promotion.getShopEventStickerImageUrl()
                        promotionGetShopEventStickerImageUrl = promotion.getShopEventStickerImageUrl();
                        // read promotion.getIconUrl()
                        promotionIconUrl = promotion.getIconUrl();
                        // read promotion.getShopEventImageUrl()
                        promotionGetShopEventImageUrl = promotion.getShopEventImageUrl();
                        // read promotion.getShopEventPeriod()
                        promotionGetShopEventPeriod = promotion.getShopEventPeriod();
                    }


                    // read TextUtils.isEmpty(promotion.getShortIntro())
                    bindingAdaptersToVisibilityShortIntroIsEmptyTrue = android.text.TextUtils.isEmpty(promotionGetShortIntro);
                    // read TextUtils.isEmpty(promotion.getIconUrl())
                    bindingAdaptersToVisibilityIconUrlIsEmptyTrue = android.text.TextUtils.isEmpty(promotionIconUrl);
                if((dirtyFlags & 0x210L) != 0) {
                    if(bindingAdaptersToVisibilityShortIntroIsEmptyTrue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read TextUtils.isEmpty(promotion.getShortIntro()) ? View.GONE : View.VISIBLE
                    bindingAdaptersToVisibilityShortIntroIsEmptyTrue0 = ((bindingAdaptersToVisibilityShortIntroIsEmptyTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            // The seller number is read under the wider 0x252 mask because the logo's selected
            // state depends on it as well as on the wish list.
            if (promotion != null) {
                // read promotion.getSellCustNo()
                promotionSellCustNo = promotion.getSellCustNo();
            }


                // read viewModel != null ? viewModel.getShopObservable() : null
                viewModelShopObservable = ((viewModel != null) ? (viewModel.getShopObservable()) : (null));


                // read update(viewModel.getShopObservable(), 1)
                updateRegistration(1, viewModelShopObservable);



                // Registering the observable as slot 1 means a later change to it returns through
                // onFieldChange as bit 0x2; with no view model the list read here stays null.
                if (viewModelShopObservable != null) {
                    // read viewModel.getShopObservable().get()
                    viewModelShopObservableGet = (java.util.List) viewModelShopObservable.get();
                }
        }
        // All promotion texts and images are pushed together, so after a null promotion each of
        // them receives null.
        if ((dirtyFlags & 0x210L) != 0) {

            app.binding.adapter.BindingAdapters.loadImageWithErrorStyle(this.banner, promotionGetShopEventImageUrl, app.util2.ImageType.BANNER);
            app.binding.adapter.BindingAdapters.loadImageIfNotEmpty(this.icon, promotionGetShopEventStickerImageUrl);
            app.binding.adapter.BindingAdapters.loadImageIfNotEmpty(this.image, promotionIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mShopNameText, promotionGetShopName);
            // the shop name text is shown only while the icon url is empty
            this.mShopNameText.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(bindingAdaptersToVisibilityIconUrlIsEmptyTrue));
            app.binding.adapter.BindingAdapters.setTextWithColor(this.mStickerTitleText, promotionGetShopEventStickerTxtTitleColor, promotionGetShopEventStickerTxtTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, promotionGetShopEventPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, promotionGetShopEventPeriodDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewText, promotionGetShopEventTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, promotionGetShortIntro);
            this.timeText.setVisibility(bindingAdaptersToVisibilityShortIntroIsEmptyTrue0);
            // noteText repeats the shop name that mShopNameText shows, but with no visibility rule
            // attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, promotionGetShopName);
        }
        // The listeners and the icon margin use no bound value, so they are set only on a full
        // rebind, such as the one the constructor schedules.
        if ((dirtyFlags & 0x200L) != 0) {

            this.logo.setOnClickListener(mClickCallback4);
            app.binding.adapter.BindingAdapters.setStartAndTopMargin(this.icon, this.icon.getResources().getDimension(2131165740));
            this.spacer.setOnClickListener(mClickCallback2);
            this.frame.setOnClickListener(mClickCallback3);
            this.mLayoutRoot.setOnClickListener(mClickCallback1);
        }
        // setImageSelectedIfListed receives the current list and seller number, either of which
        // may be null, whenever the promotion, the view model or the list may have changed.
        if ((dirtyFlags & 0x252L) != 0) {

            app.binding.adapter.BindingAdapters.setImageSelectedIfListed(this.logo, viewModelShopObservableGet, promotionSellCustNo);
        }
        // The included bindings run their own pending work after this binding on every pass,
        // whatever the flags were.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match the listeners wired in executeBindings. Cases 1 to 3 need only a click view
        // model and pass the promotion even when it is null, and only the root click passes false.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.common.main.viewmodel.ClickViewModel viewModel = null;
                // promotion
                net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject promotion = this.promotion;

                viewModel = clickViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickWithLogInfo(promotion, false);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.common.main.viewmodel.ClickViewModel viewModel = null;
                // promotion
                net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject promotion = this.promotion;

                viewModel = clickViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickWithLogInfo(promotion, true);
                }
                break;
            }
            case 4: {
                // promotion
                net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject promotion = this.promotion;
                // title
                java.lang.String title = this.title;
                // viewModel
                net.sytador.common.module.WishViewModel viewModel = wishViewModel;

                // The wish click needs both a wish view model and a promotion, because the seller
                // number comes from the promotion; title here holds the value set by setSourceTag.
                if ((viewModel) != (null) && (promotion) != (null)) {
                    viewModel.onShopWishClick(callbackArg_0, promotion.getSellCustNo(), title, true);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // promotion
                net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject promotion = this.promotion;
                // viewModel
                net.sytador.common.main.viewmodel.ClickViewModel viewModel = null;

                viewModel = clickViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickWithLogInfo(promotion, true);
                }
                break;
            }
        }
    }
}
