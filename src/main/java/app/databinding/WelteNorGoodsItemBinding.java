/*
 * Binds a goods card with image, badge, point info, price, ranking, review and tag texts, plus a
 * wish checkbox whose checked state follows the WishViewModel's gdNo observable list. setGoods,
 * setWishViewModel and setKeyword store values in inherited fields and set dirty bits. The
 * observable list and the included coupon binding report their changes through onFieldChange.
 * executeBindings re-reads the goods fields on a goods change or a full invalidation, and updates
 * the checkbox on a goods, view model or list change. A click on the checkbox reaches onClick,
 * which passes the goods number and keyword to the view model.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.domain.models.goods.NewGoodsViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.views.PointInfoView;

/**
 * Binding for a goods card with a wish checkbox. It acts as the click callback for the
 * GoodsClickListener created with id 1, which is attached only to checkBox.
 */
public class WelteNorGoodsItemBinding extends GoodsItemBinding15 implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 17 slots: the coupon layout is included into the LinearLayout at slot 8 as slot 15, and
        // tag_layout is found by id at slot 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(8, new String[]{"weltenor_coupon_layout_vertical"}, new int[]{15}, new int[]{R.layout.weltenor_coupon_layout_vertical});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_layout, 16);
    }

    /**
     * Bits: 0x1 gdNo list change, 0x2 coupon binding change, 0x4 goods, 0x8 wish view model, 0x10
     * keyword, 0x20 full invalidation. executeBindings adds local-only bits from 0x40 upward, and
     * later reads 0x80 to mean free delivery.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PointInfoView pointInfoView;
    /**
     * Attached to checkBox only, which lets onClick cast the clicked view to CheckBox.
     */
    private final View.OnClickListener clickListener;

    public WelteNorGoodsItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Only a fieldId of 0 sets 0x2; no mask in executeBindings includes 0x2, so the bit only keeps
     * the binding pending until the next pass.
     */
    private boolean onWelteNorCouponChanged(WelteNorCouponVerticalBinding viewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the gdNo observable registered in executeBindings; a change sets 0x1, which
     * falls in mask 0x2d and re-runs the checkbox update.
     */
    private boolean onListChanged(ObservableField listObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless both a view model and goods are set. The keyword is read at click time,
     * so setKeyword's bit 0x10 needs no view update.
     */
    @Override
    public final void onClick(int _internalCallbackViewClicked1, View callbackArg_0) {
        NewGoodsViewObject object = this.goods;
        String keyword = this.label;
        WishViewModel wishViewModel = this.wishViewModel;
        if (wishViewModel != null) {
            if (object != null) {
                wishViewModel.onWishClick((CheckBox) callbackArg_0, object.getGdNo(), keyword, object.getImageUrl(), false);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Stays null when the view model or its observable is null; setCheckedIfListed then
        // receives a null list.
        List gdNoObservableGet = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NewGoodsViewObject object = this.goods;
        WishViewModel wishViewModel = this.wishViewModel;
        float badgeMargin = 0.0F;
        boolean freeDelivery, showReviewCount, tagTextVisible, rankingVisible, discountInfoVisible, gdNmVisible;
        String tagText, ratingText, goodsDiscountInfoTextForWelteNor, reviewRatingText, gdNo, prStickerImgLink, gdNm, reviewPoint, goodsPrice, freeDeliveryText,
                goodsPriceColor;
        PointInfoViewObject pointInfoViewObject;

        // 0x2d covers goods, wish view model, list change and invalidation. The inner 0x24 narrows
        // this to goods or invalidation, the only cases that re-read the goods fields. E.g. a list
        // change alone (0x1) skips the goods fields but still updates the checkbox.
        if ((dirtyFlags & 0x2dL) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                int skuMappingCnt, ranking;
                boolean isAldeVexBadge;
                if (object != null) {
                    skuMappingCnt = object.getSkuMappingCnt();
                    freeDelivery = object.isFreeDelivery();
                    showReviewCount = object.isShowReviewCount();
                    goodsDiscountInfoTextForWelteNor = object.getGoodsDiscountInfoTextForWelteNor();
                    ranking = object.getRanking();
                    pointInfoViewObject = object.getPointInfoViewObject();
                    reviewRatingText = object.getReviewRatingText();
                    isAldeVexBadge = object.isAldeVexBadge();
                    prStickerImgLink = object.getPrStickerImgLink();
                    gdNm = object.getGdNm();
                    goodsPriceColor = object.getGoodsPriceColor();
                    freeDeliveryText = object.getFreeDeliveryText();
                    reviewPoint = object.getReviewPoint();
                    goodsPrice = object.getGoodsPrice();
                } else {
                    // Null goods give zero counts, false flags and null texts, so the tag and
                    // ranking texts are hidden below.
                    skuMappingCnt = 0;
                    freeDelivery = false;
                    showReviewCount = false;
                    ranking = 0;
                    isAldeVexBadge = false;
                    goodsDiscountInfoTextForWelteNor = null;
                    pointInfoViewObject = null;
                    reviewRatingText = null;
                    prStickerImgLink = null;
                    gdNm = null;
                    goodsPriceColor = null;
                    freeDeliveryText = null;
                    reviewPoint = null;
                    goodsPrice = null;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    if (freeDelivery)
                        dirtyFlags |= 0x80L;
                    else
                        dirtyFlags |= 0x40L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    if (isAldeVexBadge)
                        dirtyFlags |= 0x200L;
                    else dirtyFlags |= 0x100L;
                }
                // The string resource is formatted with skuMappingCnt and shown only when the
                // count is above 1, e.g. 1 hides it and 3 shows it.
                tagText = this.tagText.getResources().getString(2131887138, skuMappingCnt);
                tagTextVisible = skuMappingCnt > 1;
                boolean empty = TextUtils.isEmpty(goodsDiscountInfoTextForWelteNor);
                // A ranking of 0 still gives the text "0", but rankingVisible keeps it hidden;
                // only positive rankings are shown.
                ratingText = Integer.toString(ranking);
                rankingVisible = ranking > 0;
                // One of two dimension resources, chosen by isAldeVexBadge, later becomes the
                // badge's start and top margin.
                badgeMargin = this.badge.getResources().getDimension(isAldeVexBadge ? 2131165778 : 2131165790);
                boolean empty1 = TextUtils.isEmpty(gdNm);
                // The discount info and gdNm are visible only when non-empty, and null counts as
                // empty.
                discountInfoVisible = !empty;
                gdNmVisible = !empty1;
            } else {
                // Reached when only the view model or the list changed; these defaults reach no
                // view, because the goods view updates also need 0x24.
                tagTextVisible = false;
                discountInfoVisible = false;
                gdNmVisible = false;
                freeDelivery = false;
                showReviewCount = false;
                rankingVisible = false;
                tagText = null;
                ratingText = null;
                goodsDiscountInfoTextForWelteNor = null;
                pointInfoViewObject = null;
                reviewRatingText = null;
                prStickerImgLink = null;
                gdNm = null;
                goodsPriceColor = null;
                freeDeliveryText = null;
                reviewPoint = null;
                goodsPrice = null;
            }

            // gdNo is read outside the 0x24 block because the checkbox update needs it for view
            // model and list changes too.
            if (object != null) {
                gdNo = object.getGdNo();
            } else {
                gdNo = null;
            }
            // Registered again on each such pass, so local field 0 tracks the current view model's
            // observable; with a null view model, null is registered.
            ObservableField gdNoObservable = wishViewModel != null ? wishViewModel.getGdNoObservable() : null;
            updateRegistration(0, gdNoObservable);
            if (gdNoObservable != null) {
                gdNoObservableGet = (List) gdNoObservable.get();
            }
        } else {
            // No goods, view model, list or invalidation bit is set: every value keeps its
            // default, and only the coupon binding is flushed below.
            tagTextVisible = false;
            discountInfoVisible = false;
            gdNmVisible = false;
            freeDelivery = false;
            showReviewCount = false;
            rankingVisible = false;
            freeDeliveryText = null;
            gdNo = null;
            prStickerImgLink = null;
            pointInfoViewObject = null;
            goodsDiscountInfoTextForWelteNor = null;
            goodsPriceColor = null;
            gdNm = null;
            goodsPrice = null;
            ratingText = null;
            reviewRatingText = null;
            reviewPoint = null;
            tagText = null;
        }
        // free delivery text is shown only for free delivery goods with a non-empty text
        boolean freeDeliveryTextNotEmpty = (dirtyFlags & 0x80L) != 0 ? !TextUtils.isEmpty(freeDeliveryText) : false;
        // 0x80 is set above only when freeDelivery is true in this pass, so the text check is
        // skipped for other goods; e.g. freeDelivery true with text "" still gives false.
        boolean freeDeliveryTextVisible = (dirtyFlags & 0x24L) != 0 && freeDelivery ? freeDeliveryTextNotEmpty : false;
        // Only a full invalidation attaches the listener; the listener never changes afterwards,
        // so later passes leave it alone.
        if ((dirtyFlags & 0x20L) != 0) {
            this.checkBox.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 0x2dL) != 0) {
            // Uses the list snapshot and gdNo read above, either of which may be null.
            BindingAdapters.setCheckedIfListed(this.checkBox, gdNoObservableGet, gdNo);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The whole goods section, visibilities included, is applied only on goods or
            // invalidation passes, so list-only and view-model-only passes leave it untouched.
            BindingAdapters.loadGoodsImage(this.image, object, true);
            BindingAdapters.setStartAndTopMargin(this.badge, badgeMargin);
            BindingAdapters.loadImageIfNotEmpty(this.badge, prStickerImgLink);
            BindingAdapters.setPointInfo(this.pointInfoView, pointInfoViewObject);
            this.detailLayout.setVisibility(BindingAdapters.toVisibility(showReviewCount));
            // titleText shows the discount info text and takes goodsPriceColor as its text color;
            // the same color is applied to goodsPrice in discountText below.
            TextViewBindingAdapter.setText(this.titleText, goodsDiscountInfoTextForWelteNor);
            this.titleText.setVisibility(BindingAdapters.toVisibility(discountInfoVisible));
            BindingAdapters.applyTextColor(this.titleText, goodsPriceColor);
            // brandText holds freeDeliveryText and priceText holds gdNm, each with its own
            // visibility computed above.
            TextViewBindingAdapter.setText(this.brandText, freeDeliveryText);
            this.brandText.setVisibility(BindingAdapters.toVisibility(freeDeliveryTextVisible));
            TextViewBindingAdapter.setText(this.priceText, gdNm);
            this.priceText.setVisibility(BindingAdapters.toVisibility(gdNmVisible));
            BindingAdapters.setTextWithColor(this.discountText, goodsPriceColor, goodsPrice);
            TextViewBindingAdapter.setText(this.ratingText, ratingText);
            this.ratingText.setVisibility(BindingAdapters.toVisibility(rankingVisible));
            TextViewBindingAdapter.setText(this.reviewCountText, reviewRatingText);
            TextViewBindingAdapter.setText(this.shippingText, reviewPoint);
            TextViewBindingAdapter.setText(this.tagText, tagText);
            this.tagText.setVisibility(BindingAdapters.toVisibility(tagTextVisible));
        }
        // Runs on every pass, whatever the flags, so the included coupon binding flushes its own
        // changes.
        ViewDataBinding.executeBindingsOn(this.wishButton);
    }

    public void setKeyword(@Nullable String keyword) {
        this.label = keyword;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        // 6 is the id that setVariable routes to setKeyword; only bit 0x10 is set, so the
        // following pass changes no view and the new keyword takes effect on the next click.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setGoods(@Nullable NewGoodsViewObject goods) {
        this.goods = goods;
        synchronized (this) {
            // 0x4 falls in both 0x2d and 0x24, so a new goods object re-reads every field and
            // updates the checkbox.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.wishButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setWishViewModel(@Nullable WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
        synchronized (this) {
            // 0x8 is in 0x2d but not in 0x24: a new view model re-registers its observable and
            // updates the checkbox without touching the goods views.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20, which is in every mask, so the next pass re-runs all updates and
            // attaches the click listener; the included coupon binding is invalidated too.
            this.mDirtyFlags = 0x20L;
        }
        this.wishButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the gdNo observable and 1 the included coupon binding, matching the local field
        // count of 2 passed in the constructor.
        switch (localFieldId) {
            case 0:
                return onListChanged((ObservableField) object, fieldId);
            case 1:
                return onWelteNorCouponChanged((WelteNorCouponVerticalBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to the included coupon binding as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.wishButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // 94, 175 and 6 are the ids the setters notify; any other id returns false.
        boolean variableSet = true;
        if (94 == variableId) {
            setGoods((NewGoodsViewObject) value);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) value);
        } else if (6 == variableId) {
            setKeyword((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private WelteNorGoodsItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 2 covers the gdNo observable and the coupon binding; slot 14 is kept
        // here as pointInfoView, and the remaining slots go to the superclass in its parameter
        // order.
        super(bindingComponent, root, 2, (CheckBox) bindings[7], (LinearLayout) bindings[8], (WelteNorCouponVerticalBinding) bindings[15], (ShapeableImageView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[16], (LinearLayout) bindings[0], (LinearLayout) bindings[11], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[2]);
        this.checkBox.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.wishButton);
        this.image.setTag(null);
        this.badge.setTag(null);
        this.priceLayout.setTag(null);
        this.pointInfoView = (PointInfoView) bindings[14];
        this.pointInfoView.setTag(null);
        this.detailLayout.setTag(null);
        this.titleText.setTag(null);
        this.brandText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.ratingText.setTag(null);
        this.reviewCountText.setTag(null);
        this.shippingText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new GoodsClickListener(this, 1);
        // Runs after clickListener is created, so the first pass, which sees 0x20, attaches a
        // non-null listener.
        invalidateAll();
    }
}
