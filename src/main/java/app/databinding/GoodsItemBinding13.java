package app.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.WishViewModel;

/**
 * Base for a goods card. It holds 27 view references and five variables. includeLayout is the
 * binding of an included layout.
 */
public abstract class GoodsItemBinding13 extends ViewDataBinding {
  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageButton wishButton;

  /**
   * This field is a view in the card. The static inflate methods take a parameter of the same
   * name, which is the parent ViewGroup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final GoodsIncludeBinding includeLayout;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ShapeableImageView coverImageView;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final TextView retailPriceText;

  @NonNull
  public final LinearLayout shippingLayout;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView soldText;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView wishCountText;

  @Bindable
  protected SectionGoodsItemViewObject mItem;

  @Bindable
  protected Context mContext;

  @Bindable
  protected WishViewModel mViewModel;

  @Bindable
  protected AnalyticsDTO mAnalytics;

  @Bindable
  protected String mText;

  /**
   * Many arguments of the same type sit next to each other, such as the TextViews from priceText
   * to wishCountText. A swap here still compiles but binds the wrong view, so the order must match
   * the caller exactly.
   */
  protected GoodsItemBinding13(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeIcon, ImageButton actionButton, ImageButton wishButton,
      ConstraintLayout root, LinearLayout badgeLayout, GoodsIncludeBinding includeLayout,
      TextView brandText, ImageView statusIcon, TextView couponText, TextView discountText,
      TextView priceText, ImageView flagIcon, LinearLayout priceLayout,
      ShapeableImageView coverImageView, LinearLayout reviewLayout, TextView reviewText,
      FlexboxLayout tagLayout, TextView retailPriceText, LinearLayout shippingLayout,
      TextView shippingText, TextView soldText, Space space, TextView subtitleText,
      ImageView tagIcon, TextView titleText, TextView unitText, TextView wishCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeIcon = badgeIcon;
    this.actionButton = actionButton;
    this.wishButton = wishButton;
    this.root = root;
    this.badgeLayout = badgeLayout;
    this.includeLayout = includeLayout;
    this.brandText = brandText;
    this.statusIcon = statusIcon;
    this.couponText = couponText;
    this.discountText = discountText;
    this.priceText = priceText;
    this.flagIcon = flagIcon;
    this.priceLayout = priceLayout;
    this.coverImageView = coverImageView;
    this.reviewLayout = reviewLayout;
    this.reviewText = reviewText;
    this.tagLayout = tagLayout;
    this.retailPriceText = retailPriceText;
    this.shippingLayout = shippingLayout;
    this.shippingText = shippingText;
    this.soldText = soldText;
    this.space = space;
    this.subtitleText = subtitleText;
    this.tagIcon = tagIcon;
    this.titleText = titleText;
    this.unitText = unitText;
    this.wishCountText = wishCountText;
  }

  @NonNull
  public static GoodsItemBinding13 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsItemBinding13 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the binding by inflating the layout with this id.
    return ViewDataBinding.<GoodsItemBinding13>inflateInternal(inflater, 2131558629, root, attachToRoot, component);
  }

  /**
   * Returns the last value set, or null until then. Context, view model and text have setters but
   * no getters.
   */
  @Nullable
  public AnalyticsDTO getAnalytics() {
    return mAnalytics;
  }

  /**
   * Returns the last value set, or null until then.
   */
  @Nullable
  public SectionGoodsItemViewObject getItem() {
    return mItem;
  }

  public abstract void setAnalytics(@Nullable AnalyticsDTO analytics);

  public abstract void setContext(@Nullable Context context);

  public abstract void setItem(@Nullable SectionGoodsItemViewObject item);

  public abstract void setText(@Nullable String text);

  public abstract void setViewModel(@Nullable WishViewModel viewModel);
}
