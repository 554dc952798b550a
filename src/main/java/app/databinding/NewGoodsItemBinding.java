/*
 * An abstract binding for a goods card with fifteen view fields plus a nested
 * WelteNorCouponVerticalBinding, and three bindable values: the goods view object, a name string
 * and a WishViewModel. Values go in through the abstract setters and come back unchanged through
 * the getters. It is obtained with bind, which wraps a view that has already been inflated, rather
 * than through inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.goods.NewGoodsViewObject;
import net.sytador.common.module.WishViewModel;

public abstract class NewGoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox wishCheckBox;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final WelteNorCouponVerticalBinding priceInfoLayout;

  @NonNull
  public final ShapeableImageView goodsImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final LinearLayout shippingLayout;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView deliveryText;

  @Bindable
  protected NewGoodsViewObject mGoodsItem;

  @Bindable
  protected String mGoodsName;

  @Bindable
  protected WishViewModel mWishViewModel;

  protected NewGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox wishCheckBox, LinearLayout goodsLayout, WelteNorCouponVerticalBinding priceInfoLayout,
      ShapeableImageView goodsImage, ImageView badgeImage, LinearLayout discountLayout,
      LinearLayout shippingLayout, LinearLayout ratingLayout, TextView titleText,
      TextView priceText, TextView originalPriceText, TextView discountText,
      TextView reviewCountText, TextView shippingText, TextView rankText, TextView deliveryText) {
    // Stores all sixteen references in the order the constructor lists them; only the component,
    // root and observed-field count go to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.wishCheckBox = wishCheckBox;
    this.goodsLayout = goodsLayout;
    this.priceInfoLayout = priceInfoLayout;
    this.goodsImage = goodsImage;
    this.badgeImage = badgeImage;
    this.discountLayout = discountLayout;
    this.shippingLayout = shippingLayout;
    this.ratingLayout = ratingLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.reviewCountText = reviewCountText;
    this.shippingText = shippingText;
    this.rankText = rankText;
    this.deliveryText = deliveryText;
  }

  public abstract void setGoodsItem(@Nullable NewGoodsViewObject goodsItem);

  @Nullable
  public NewGoodsViewObject getGoodsItem() {
    // Like the other two getters, this returns the stored reference, which is null until a setter
    // has stored a value.
    return mGoodsItem;
  }

  public abstract void setGoodsName(@Nullable String goodsName);

  @Nullable
  public String getGoodsName() {
    return mGoodsName;
  }

  public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

  @Nullable
  public WishViewModel getWishViewModel() {
    return mWishViewModel;
  }

  public static NewGoodsItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NewGoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view and the literal layout id to ViewDataBinding.bind and casts the returned
    // binding to NewGoodsItemBinding. Neither bind overload is marked @NonNull.
    return (NewGoodsItemBinding)bind(component, view, 2131558763);
  }
}
