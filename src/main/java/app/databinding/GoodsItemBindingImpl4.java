/*
 * Keeps a goods card in step with a goods item and a wish view model. Setters record dirty bits
 * and request a rebind, and executeBindings later reads and clears those bits to decide which
 * views to refresh. Goods data drives the sticker, price, title, discount, subtitle and point info
 * views. The wish list observable held by the wish view model decides whether the wish button
 * shows as selected. mDirtyFlags is shared by the setters, the observable callback and the binding
 * pass, so every access to it holds the instance lock.
 */
package app.databinding;

import android.view.View;

import app.util2.ResizeMode;
import net.sytador.common.domain.models.common.PointInfoViewObject;

/**
 * Binds one goods item to its card views and sends wish-button taps back through
 * onClick. Dirty bits: 0x1 wish list contents, 0x4 goods, 0x20 label text, 0x80
 * wish view model, 0x800 module view model, 0x1000 full invalidation.
 */
public class GoodsItemBindingImpl4 extends GoodsDetailBinding2
        implements callback.GoodsClickListener.ClickListener {

    /**
     * Null because the layout has no included sub-layouts to bind.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view id to its slot in the bindings array that mapBindings fills; slots 9
     * to 12 are found by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131362936, 9);
        sViewsWithIds.put(2131364618, 10);
        sViewsWithIds.put(2131364092, 11);
        sViewsWithIds.put(2131363639, 12);
    }

    // views
    private final android.widget.TextView mPrStickerTitleView;
    private final net.sytador.common.views.PointInfoView mPointInfoView;

    /**
     * Created once with source id 1 and attached to the wish button. Its clicks arrive in
     * onClick.
     */
    private final android.view.View.OnClickListener mClickListener;

    /**
     * labelText is read only by onClick at tap time, never by executeBindings, so a new value
     * reaches the next wish click without any view changing.
     */
    @Override
    public void setLabelText(String LabelText) {
        this.labelText = LabelText;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is in both the 0x1004 and 0x1085 masks, so the next pass re-reads every goods field
     * and also recomputes the wish button state.
     */
    @Override
    public void setGoods(net.sytador.common.data.models.goods.LorveTorItem Goods) {
        this.goods = Goods;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll then replaces it with 0x1000;
     * executeBindings resets it to zero each time it runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns 13 slots, which the private constructor casts to
     * their view types.
     */
    public GoodsItemBindingImpl4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order must match what mapBindings produced. The 1 passed to super is the number of
     * observables this binding can watch, used by updateRegistration with local id 0.
     */
    private GoodsItemBindingImpl4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageButton) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (net.sytador.common.views.BorderImageView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.Space) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[10]
        );
        // Clears the layout binding tags that mapBindings used to find these views.
        this.prStickerImageView.setTag(null);
        this.wishButton.setTag(null);
        this.rootLayout.setTag(null);
        // Slots 2 and 8 are not passed to the base class, so this class keeps its own references
        // to them.
        this.mPrStickerTitleView = (android.widget.TextView) bindings[2];
        this.mPrStickerTitleView.setTag(null);
        this.mPointInfoView = (net.sytador.common.views.PointInfoView) bindings[8];
        this.mPointInfoView.setTag(null);
        this.priceTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.discountTextView.setTag(null);
        this.gdmcNmTextView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mClickListener = new callback.GoodsClickListener(this, 1);
        // Schedules the first full pass, which is also the pass that attaches mClickListener to
        // the wish button.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them. 0x1000 alone is enough because every mask in
     * executeBindings includes it, so all views refresh and the listener is attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, whichever setter or callback set it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter and returns false for any other id. A value
     * of the wrong type fails with ClassCastException at the cast. A null for ids 14, 89 or 134
     * fails when it is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setSelected((boolean) variable);
        } else if (94 == variableId) {
            setGoods((net.sytador.common.data.models.goods.LorveTorItem) variable);
        } else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        } else if (89 == variableId) {
            setShowBadge((boolean) variable);
        } else if (33 == variableId) {
            setLabelText((java.lang.String) variable);
        } else if (134 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        } else if (112 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (6 == variableId) {
            setLabel((java.lang.String) variable);
        } else if (17 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        } else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * setSelected, setPosition, setShowBadge, setLabel, setSubtitle, setClickViewModel and
     * setClickEvent only store their value. Neither executeBindings nor onClick reads those
     * fields, so no dirty bit or rebind follows.
     */
    public void setSelected(boolean Selected) {
        this.titleLabel = Selected;
    }

    public void setPosition(int Position) {
        this.count = Position;
    }

    @Override
    public void setClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }

    public void setShowBadge(boolean ShowBadge) {
        this.infoLayout = ShowBadge;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle(String subtitle) {
        this.subLabel = subtitle;
    }

    public void setClickViewModel(net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    /**
     * Bit 0x80 is only in the 0x1085 mask. A new view model therefore re-registers the wish list
     * observable and recomputes the button state without touching the goods views.
     */
    @Override
    public void setWishViewModel(net.sytador.common.module.WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * moduleViewModel is read only by onClick, which ignores taps while it is null.
     */
    @Override
    public void setModuleViewModel(net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    /**
     * Local id 0 is the wish list observable registered in executeBindings. Returning true tells
     * the base class to schedule a rebind; any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeList((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableField reports a set() with field id 0. That sets bit 0x1 so only the wish button
     * state is recomputed.
     */
    private boolean onChangeList(androidx.databinding.ObservableField<java.util.List<java.lang.String>> ListField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so changes made during this pass set fresh
     * bits for the next one. Example: if only the wish list changed, the bits are 0x1, so the
     * 0x1004 block is skipped, gdNo and the list are re-read, and only setButtonSelectedIfListed
     * runs. After setGoods the bits are 0x4, so the goods views and the button both update. The
     * listener is attached only when 0x1000 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.data.models.goods.LorveTorItem goods = this.goods;
        java.lang.String finalPriceTextColor = null;
        java.lang.String gdmcNm = null;
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> gdNoObservable = null;
        java.util.List<java.lang.String> androidxDatabindingObservableFieldGetList = null;
        PointInfoViewObject pointInfoViewObject = null;
        float prStickerStartMarginDimen = 0;
        java.lang.String prStickerImgLink = null;
        boolean isPromotionBadge = false;
        net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
        float prStickerHeightDimen = 0;
        java.lang.String prStickerTxtTitle = null;
        java.lang.String lorveTorItemGetTitle = null;
        java.lang.String prStickerTxtTitleColor = null;
        java.lang.String lorveTorItemGetPrice = null;
        java.lang.String discountInfoText = null;
        java.lang.String gdNo = null;
        boolean discountIsEmpty = false;
        boolean listSubtitleIsNull = false;

        if ((dirtyFlags & 0x1085L) != 0) {

            if ((dirtyFlags & 0x1004L) != 0) {

                // With goods null every value stays at its default: null strings and a false badge
                // flag, which selects the non-promotion sticker sizes.
                if (goods != null) {
                    // read goods.finalPriceTextColor
                    finalPriceTextColor = goods.getFinalPriceTextColor();
                    // read goods.gdmcNm
                    gdmcNm = goods.getGdmcNm();
                    // read goods.pointInfoViewObject
                    pointInfoViewObject = goods.getPointInfoViewObject();
                    // read goods.promotionBadge
                    isPromotionBadge = goods.isPromotionBadge();
                    // read goods.prStickerImgLink
                    prStickerImgLink = goods.getPrStickerImgLink();
                    // read goods.title
                    lorveTorItemGetTitle = goods.getTitle();
                    // read goods.discountInfoText
                    discountInfoText = goods.getDiscountInfoText();
                    // read goods.prStickerTxtTitle
                    prStickerTxtTitle = goods.getPrStickerTxtTitle();
                    // read goods.prStickerTxtTitleColor
                    prStickerTxtTitleColor = goods.getPrStickerTxtTitleColor();
                    // read goods.price
                    lorveTorItemGetPrice = goods.getPrice();
                }
                if ((dirtyFlags & 0x1004L) != 0) {
                    if (isPromotionBadge) {
                        dirtyFlags |= 0x14000L;
                    } else {
                        dirtyFlags |= 0xA000L;
                    }
                }

                // read TextUtils.isEmpty(gdmcNm)
                listSubtitleIsNull = android.text.TextUtils.isEmpty(gdmcNm);
                // The promotion badge flag picks between two dimension resources for the sticker
                // height and its start margin, both read from the sticker view's resources.
                prStickerHeightDimen = isPromotionBadge
                        ? prStickerImageView.getResources().getDimension(2131165774)
                        : prStickerImageView.getResources().getDimension(2131165771);
                prStickerStartMarginDimen = isPromotionBadge
                        ? prStickerImageView.getResources().getDimension(2131165778)
                        : prStickerImageView.getResources().getDimension(2131165790);
                // read !TextUtils.isEmpty(goods.discountInfoText)
                discountIsEmpty = !android.text.TextUtils.isEmpty(discountInfoText);
            }
            // read goods.gdNo
            if (goods != null) {
                // gdNo and the wish list are read outside the goods-only block, so a change to
                // just the wish list still has both values for the button state.
                gdNo = goods.getGdNo();
            }
            if (wishViewModel != null) {
                // read wishViewModel.getGdNoObservable()
                gdNoObservable = wishViewModel.getGdNoObservable();
            }
            // Points the single watched slot at the current view model's list, or stops watching
            // when there is none, so later list updates arrive through onFieldChange.
            updateRegistration(0, gdNoObservable);

            if (gdNoObservable != null) {
                // read wishViewModel.gdNoObservable.get()
                androidxDatabindingObservableFieldGetList = gdNoObservable.get();
            }
        }
        // Runs only when goods changed or on full invalidation. discountIsEmpty is true when the
        // discount text has content. The subtitle view gets true only when gdmcNm is non-empty.
        if ((dirtyFlags & 0x1004L) != 0) {
            net.sytador.common.utils.BindingAdapters.setFixedWidthHeight(this.prStickerImageView, prStickerHeightDimen);
            net.sytador.common.utils.BindingAdapters.setStartAndTopMargin(this.prStickerImageView, prStickerStartMarginDimen);
            net.sytador.common.utils.BindingAdapters.loadImageWithBounds(this.prStickerImageView, prStickerImgLink, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            net.sytador.common.utils.BindingAdapters.setTextWithColor(this.mPrStickerTitleView, prStickerTxtTitleColor, prStickerTxtTitle);
            net.sytador.common.utils.BindingAdapters.setPointInfo(this.mPointInfoView, pointInfoViewObject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTextView, lorveTorItemGetPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, lorveTorItemGetTitle);
            this.discountTextView.setVisibility(net.sytador.common.utils.BindingAdapters.toVisibility(discountIsEmpty));
            net.sytador.common.utils.BindingAdapters.applyTextColor(this.discountTextView, finalPriceTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountTextView, discountInfoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gdmcNmTextView, gdmcNm);
            this.gdmcNmTextView.setVisibility(net.sytador.common.utils.BindingAdapters.toVisibility(!listSubtitleIsNull));
        }
        // Attaching once per full invalidation is enough because mClickListener is final and never
        // replaced.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.wishButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x1085L) != 0) {
            // Either argument may be null when the view model, its observable or goods is missing.
            net.sytador.common.utils.BindingAdapters.setButtonSelectedIfListed(this.wishButton, androidxDatabindingObservableFieldGetList, gdNo);
        }
    }

    /**
     * The tap is dropped unless wishViewModel, goods and moduleViewModel are all non-null.
     * sourceId is not checked because mClickListener is attached only to the wish button.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // goods
        net.sytador.common.data.models.goods.LorveTorItem goods = this.goods;
        // wishViewModel
        net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
        // moduleViewModel
        net.sytador.common.module.viewmodel.ModuleViewModel moduleViewModel = this.moduleViewModel;
        // labelText
        java.lang.String labelText = this.labelText;

        if (((wishViewModel != null)) && ((goods != null))) {
            java.lang.String gdNoGoodsGetGdNo = goods.getGdNo();
            if (moduleViewModel != null) {
                wishViewModel.onWishClick(view, gdNoGoodsGetGdNo, labelText, moduleViewModel.analyticsName, "N", false, goods.getImageUrl());
            }
        }
    }
}
