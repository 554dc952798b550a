/*
 * Binds one goods card. Three variables (goods data, wish view model and title) are stored by
 * setters that set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the view groups whose bits were set. Bit 0x1 marks the wish
 * list observable, 0x2 the included coupon binding, 0x4 goods data, 0x8 the wish view model, 0x10
 * the title and 0x20 a full invalidation. The wish view model's observable list is watched as
 * local field 0, so a change to it re-evaluates the checkbox, and clicks on the card and the
 * checkbox come back into onClick with source ids 1 and 2.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import app.util2.AppUtils;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import net.sytador.common.views.PointInfoView;

public class GoodsInfoItemBinding extends LorveTorBinding3 implements GoodsClickListener.ClickListener {
    /**
     * Sized for the 15 slots that mapBindings fills: 0 to 11 are bound views, 12 is the included
     * coupon binding, and 13 and 14 are views found by id only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x20
     * before the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final PointInfoView mboundView11;
    private final TextView mboundView3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    static {
        // The view in slot 5 includes coupon_layout_vertical, whose binding is placed in slot 12.
        sIncludes.setIncludes(5, new String[]{"coupon_layout_vertical"}, new int[]{12}, new int[]{2131558487});
        sViewsWithIds = new SparseIntArray();
        // These ids map views with no bound values into slots 13 and 14, so the base constructor
        // can still receive them.
        sViewsWithIds.put(2131363177, 13);
        sViewsWithIds.put(2131363181, 14);
    }

    public GoodsInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for local field 1. Only fieldId 0 marks bit 0x2 and reports
     * the change as handled.
     */
    private boolean onCouponChanged(ListPanelBinding2 observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for local field 0, the wish view model's list. fieldId 0 sets bit 0x1, which lies
     * inside mask 0x2d, so the next pass recomputes the checkbox.
     */
    private boolean onListChanged(ObservableField observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    // Callback 1 opens the goods page, callback 2 toggles the wish state.
    @Override
    public final void onClick(int sourceId, View view) {
        // Any source id other than 1 or 2 falls through and does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                LorveTorData data = goodsData;
                String title = this.title;
                WishViewModel wish = wishViewModel;
                // The wish toggle needs both the view model and the goods data, and with either
                // null the click is dropped. The view is cast to CheckBox, so callback 2 must stay
                // attached only to the checkbox, as executeBindings does.
                if (wish != null && data != null) {
                    String gdNo = data.getGdNo();
                    String imgUrl = data.getImageUrl();
                    wish.onWishClick((CheckBox) view, gdNo, title, imgUrl, true);
                }
            }
        } else {
            LorveTorData data = goodsData;
            if (view != null) {
                view.getContext();
                // With null goods data the card click is dropped; otherwise the goods' connect URL
                // is routed using the clicked view's context.
                if (data != null) {
                    String connectUrl = data.getConnectUrl();
                    AppUtils.routeUrlSimple(view.getContext(), connectUrl);
                }
            }
        }
    }

    /**
     * Bit 0x10 is in none of the masks tested in executeBindings, so a new title updates no view;
     * the title is only read when the checkbox is clicked.
     */
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setGoodsData(LorveTorData goodsData) {
        this.goodsData = goodsData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * The flags are copied and cleared under the lock first, so a setter that runs during the rest
     * of this method sets its bit for the next pass instead of losing it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LorveTorData goodsData = this.goodsData;
        WishViewModel wishViewModel = this.wishViewModel;
        float stickerSize = 0.0F;
        boolean isVideo;
        String goodsDataGdNo;
        String finalPrice;
        String gdmcNm;
        String prStickerImgLink;
        String goodsTitle;
        String discountInfoText;
        String prStickerTxtTitle;
        String prStickerTxtTitleColor;
        int gdmcNmVisibility;
        int finalPriceVisibility;
        List gdNoList;
        float stickerWidth;
        PointInfoViewObject pointInfoViewObject;
        boolean hasDiscountInfo;
        String finalPriceColor;
        // Mask 0x2d covers the list, goods data, view model and invalidation bits. A change to
        // only the title or the coupon binding takes the outer else branch, whose defaults no
        // later step applies.
        if ((dirtyFlags & 0x2dL) != 0L) {
            // Goods-derived values are read only for bit 0x4 or 0x20. When only the list or the
            // view model changed, the inner else branch fills defaults that are never applied,
            // because the view block below also needs 0x24.
            long goodsDataDirty = dirtyFlags & 0x24L;
            float stickerHeight;
            if (goodsDataDirty != 0L) {
                boolean isPromotionBadge;
                // Null goods data clears every text and image value and treats the item as neither
                // a video nor a promotion badge.
                if (goodsData != null) {
                    finalPrice = goodsData.getFinalPrice();
                    gdmcNm = goodsData.getGdmcNm();
                    pointInfoViewObject = goodsData.getPointInfoViewObject();
                    isVideo = goodsData.isVideo();
                    isPromotionBadge = goodsData.isPromotionBadge();
                    prStickerImgLink = goodsData.getPrStickerImgLink();
                    goodsTitle = goodsData.getTitle();
                    discountInfoText = goodsData.getDiscountInfoText();
                    prStickerTxtTitle = goodsData.getPrStickerTxtTitle();
                    prStickerTxtTitleColor = goodsData.getPrStickerTxtTitleColor();
                    finalPriceColor = goodsData.getFinalPriceColor();
                } else {
                    isVideo = false;
                    isPromotionBadge = false;
                    finalPrice = null;
                    gdmcNm = null;
                    pointInfoViewObject = null;
                    prStickerImgLink = null;
                    goodsTitle = null;
                    discountInfoText = null;
                    prStickerTxtTitle = null;
                    prStickerTxtTitleColor = null;
                    finalPriceColor = null;
                }
                if (goodsDataDirty != 0L) {
                    dirtyFlags |= isPromotionBadge ? 2176L : 1088L;
                }
                // A null price counts as length 0, so it hides the price text just as an empty
                // string does.
                int finalPriceLength = finalPrice != null ? finalPrice.length() : 0;
                boolean gdmcNmEmpty = TextUtils.isEmpty(gdmcNm);
                // The sticker's width and height each come from one of two dimension resources,
                // chosen by the promotion badge flag.
                stickerSize = isPromotionBadge ? promotionBadgeImage.getResources().getDimension(2131165799)
                        : promotionBadgeImage.getResources().getDimension(2131165740);
                stickerHeight = promotionBadgeImage.getResources().getDimension(isPromotionBadge ? 2131165507 : 2131165506);
                boolean discountInfoEmpty = TextUtils.isEmpty(discountInfoText);
                if ((dirtyFlags & 0x24L) != 0L) {
                    dirtyFlags |= gdmcNmEmpty ? 512L : 256L;
                }
                int hasFinalPrice;
                if (finalPriceLength > 0) {
                    hasFinalPrice = 1;
                } else {
                    hasFinalPrice = 0;
                }
                // 8 and 0 are View.GONE and View.VISIBLE. The price starts hidden and is shown
                // only when its text has at least one character: "" or null gives GONE, while
                // "1,000" gives VISIBLE.
                finalPriceVisibility = 8;
                // An empty or null gdmcNm hides gdmcNameText.
                if (gdmcNmEmpty) {
                    gdmcNmVisibility = 8;
                } else {
                    gdmcNmVisibility = 0;
                }
                // Discount text is shown only when it is non-empty.
                hasDiscountInfo = !discountInfoEmpty;
                if ((dirtyFlags & 0x24L) != 0L) {
                    dirtyFlags |= hasFinalPrice != 0 ? 8192L : 4096L;
                }
                if (hasFinalPrice != 0) {
                    finalPriceVisibility = 0;
                }
            } else {
                stickerHeight = 0.0F;
                hasDiscountInfo = false;
                isVideo = false;
                gdmcNmVisibility = 0;
                finalPriceVisibility = 0;
                finalPrice = null;
                gdmcNm = null;
                pointInfoViewObject = null;
                prStickerImgLink = null;
                goodsTitle = null;
                discountInfoText = null;
                prStickerTxtTitle = null;
                prStickerTxtTitleColor = null;
                finalPriceColor = null;
            }
            // The goods number is read whenever the 0x2d group is dirty, because the checked state
            // depends on both it and the list.
            goodsDataGdNo = goodsData != null ? goodsData.getGdNo() : null;
            ObservableField wishViewModelGdNoList;
            if (wishViewModel != null) {
                wishViewModelGdNoList = wishViewModel.getGdNoListObservable();
            } else {
                wishViewModelGdNoList = null;
            }
            // Ties local field 0 to the list observable of the current view model, or to nothing
            // when the view model is null, so later list changes reach onListChanged.
            updateRegistration(0, wishViewModelGdNoList);
            if (wishViewModelGdNoList != null) {
                gdNoList = (List) wishViewModelGdNoList.get();
                // From here on, stickerWidth holds the width dimension and stickerSize is reused
                // for the height, which is what setHeight receives below.
                stickerWidth = stickerSize;
                stickerSize = stickerHeight;
            } else {
                stickerWidth = stickerSize;
                stickerSize = stickerHeight;
                gdNoList = null;
            }
        } else {
            stickerWidth = 0.0F;
            hasDiscountInfo = false;
            isVideo = false;
            gdmcNmVisibility = 0;
            finalPriceVisibility = 0;
            prStickerImgLink = null;
            pointInfoViewObject = null;
            goodsDataGdNo = null;
            gdNoList = null;
            prStickerTxtTitleColor = null;
            prStickerTxtTitle = null;
            discountInfoText = null;
            finalPriceColor = null;
            gdmcNm = null;
            finalPrice = null;
            goodsTitle = null;
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers once,
        // so they are set on the first bind.
        if ((dirtyFlags & 0x20L) != 0L) {
            goodsCard.setOnClickListener(mCallback1);
            checkbox.setOnClickListener(mCallback2);
        }
        // The checkbox state is recomputed from the list and the goods number; null values for
        // either are passed through as they are.
        if ((0x2dL & dirtyFlags) != 0L) {
            BindingAdapters.setCheckedIfListed(checkbox, gdNoList, goodsDataGdNo);
        }
        // All goods-based views update together, and only when goods data changed or on
        // invalidation.
        if ((dirtyFlags & 0x24L) != 0L) {
            BindingAdapters.loadLorveTorImage(goodsInfoImageViewImg, goodsData, false);
            BindingAdapters.setHeight(promotionBadgeImage, stickerSize);
            BindingAdapters.setLayoutWidth(promotionBadgeImage, stickerWidth);
            BindingAdapters.loadImageSimple(promotionBadgeImage, prStickerImgLink);
            videoIcon.setVisibility(BindingAdapters.toVisibility(isVideo));
            BindingAdapters.setPointInfo(mboundView11, pointInfoViewObject);
            BindingAdapters.setTextWithColor(mboundView3, prStickerTxtTitleColor, prStickerTxtTitle);
            TextViewBindingAdapter.setText(discountText, discountInfoText);
            discountText.setVisibility(BindingAdapters.toVisibility(hasDiscountInfo));
            BindingAdapters.applyTextColor(discountText, finalPriceColor);
            TextViewBindingAdapter.setText(gdmcNameText, gdmcNm);
            gdmcNameText.setVisibility(gdmcNmVisibility);
            finalPriceText.setVisibility(finalPriceVisibility);
            BindingAdapters.applyTextColor(finalPriceText, finalPriceColor);
            BindingAdapters.setPrice(finalPriceText, finalPrice);
            TextViewBindingAdapter.setText(titleText, goodsTitle);
        }
        // The included coupon binding runs on every pass, regardless of this binding's own flags.
        ViewDataBinding.executeBindingsOn(couponLayout);
    }

    public void setWishViewModel(WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * Work is pending if any local bit is set or if the included coupon binding has pending work
     * of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (couponLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x20 rather than adding to them; every mask in executeBindings
     * includes that bit. The included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        couponLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the wish list observable and 1 is the coupon binding, matching the count of
     * 2 passed to the base constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListChanged((ObservableField) observable, fieldId);
            case 1:
                return onCouponChanged((ListPanelBinding2) observable, fieldId);
        }
        return false;
    }

    /**
     * Forwarded so that the included coupon binding observes with the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        couponLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Handles ids 94, 175 and 6 and returns false for any other. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setGoodsData((LorveTorData) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (6 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private GoodsInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the base constructor expects; slots 3 and 11 are kept
        // here instead, as mboundView3 and mboundView11.
        super(bindingComponent, root, 2, (CardView) bindings[0], (CheckBox) bindings[8], (LinearLayout) bindings[5],
                (ListPanelBinding2) bindings[12], (ImageView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[4], (ConstraintLayout) bindings[13], (LinearLayout) bindings[14],
                (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[9]);
        // Clears the view tags that mapBindings used to locate these views.
        goodsCard.setTag(null);
        checkbox.setTag(null);
        couponContainer.setTag(null);
        // Registers the included coupon binding as a child of this binding.
        setContainedBinding(couponLayout);
        goodsInfoImageViewImg.setTag(null);
        promotionBadgeImage.setTag(null);
        videoIcon.setTag(null);
        this.mboundView11 = (PointInfoView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        discountText.setTag(null);
        gdmcNameText.setTag(null);
        finalPriceText.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 pick the branch that onClick takes.
        this.mCallback2 = new GoodsClickListener(this, 2);
        this.mCallback1 = new GoodsClickListener(this, 1);
        // Runs last, so that the first bind sees the callbacks created just above.
        invalidateAll();
    }
}
