/*
 * Abstract binding for a seller shop item that exposes twenty-six views and three @Bindable
 * inputs: the shop view object, a label and a WishViewModel. A subclass implements the three
 * setters, storing each input and updating the views, and getShop reads back the stored shop
 * object. No inflate method is declared here, so instances come from a subclass constructor. The
 * views are plain final references, and nothing in this class changes them after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class SellerShopItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ImageView ivShopWish;
    @NonNull
    public final ShapeableImageView shapedImage;
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final android.widget.FrameLayout overlayLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView awardLabel;
    @NonNull
    public final TextView tvReviewCount;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView discountView;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final TextView reviewView;
    @NonNull
    public final TextView wishCountView;
    @NonNull
    public final TextView shippingView;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView tvStyleTag1;
    @NonNull
    public final TextView tvStyleTag2;
    @NonNull
    public final ImageView ivShare;
    /**
     * Written through setShop and read through getShop, whose names differ from the field's.
     */
    @Bindable
    protected net.sytador.common.move.domain.models.sellershop.MoveSellerShopViewObject shopItem;
    @Bindable
    protected String label;
    /**
     * Declared as an input only; this class never calls it, so any use of it lives in the subclass
     * bindings.
     */
    @Bindable
    protected net.sytador.common.module.WishViewModel wishViewModel;

    /**
     * Twenty-six views are passed by position; the seller shop screen reads the banner, wish, info
     * and share icons, the award label, the review count and the two style tags. Runs of the same
     * type make a swapped argument compile silently, so keep the order matching the parameter list.
     */
    protected SellerShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon1, ImageView icon2, ImageView ivBanner, ImageView icon4, ShapeableImageView thumbnail, ShapeableImageView avatar, ImageView ivShopWish, ShapeableImageView shapedImage, ImageView ivInfo, LinearLayout infoLayout, android.widget.FrameLayout overlayLayout, LinearLayout bottomLayout, LinearLayout actionLayout, TextView awardLabel, TextView tvReviewCount, TextView priceView, TextView discountView, TextView ratingView, TextView reviewView, TextView wishCountView, TextView shippingView, TextView badgeView, TextView statusView, TextView tvStyleTag1, TextView tvStyleTag2, ImageView ivShare) {
        // The base class is set up first; the assignments after it only store references and have
        // no other side effects.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the argument of the same name; ImageView and ShapeableImageView
        // parameters are interleaved, so keep the parameter list and these assignments aligned
        // when adding or removing a view.
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.ivBanner = ivBanner;
        this.icon4 = icon4;
        this.thumbnail = thumbnail;
        this.avatar = avatar;
        this.ivShopWish = ivShopWish;
        this.shapedImage = shapedImage;
        this.ivInfo = ivInfo;
        this.infoLayout = infoLayout;
        this.overlayLayout = overlayLayout;
        this.bottomLayout = bottomLayout;
        this.actionLayout = actionLayout;
        this.awardLabel = awardLabel;
        this.tvReviewCount = tvReviewCount;
        this.priceView = priceView;
        this.discountView = discountView;
        this.ratingView = ratingView;
        this.reviewView = reviewView;
        this.wishCountView = wishCountView;
        this.shippingView = shippingView;
        this.badgeView = badgeView;
        this.statusView = statusView;
        this.tvStyleTag1 = tvStyleTag1;
        this.tvStyleTag2 = tvStyleTag2;
        this.ivShare = ivShare;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel wishViewModel);

    @Nullable
    public net.sytador.common.move.domain.models.sellershop.MoveSellerShopViewObject getShop() {
        // Returns null until a shop object has been stored through setShop.
        return this.shopItem;
    }

    public abstract void setShop(@Nullable net.sytador.common.move.domain.models.sellershop.MoveSellerShopViewObject shopItem);
}
