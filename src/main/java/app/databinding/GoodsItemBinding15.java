/*
 * Gives typed access to sixteen parts of a goods list item, including a nested FourFrameBinding
 * for the wish button, and holds three bindable properties. Its static factories attach to a view
 * that already exists rather than inflating one. Only goods has a getter here, and no setters are
 * declared.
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

public abstract class GoodsItemBinding15 extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  /**
   * This field holds a nested binding object rather than a view, so its views are reached through
   * that binding's own members.
   */
  @NonNull
  public final FourFrameBinding wishButton;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView tagText;

  @Bindable
  protected NewGoodsViewObject goods;

  @Bindable
  protected WishViewModel wishViewModel;

  @Bindable
  protected String label;

  /**
   * Eight TextViews and four LinearLayouts are passed by position; swapping two of the same type
   * compiles but wires the wrong views.
   */
  protected GoodsItemBinding15(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull CheckBox checkBox, @NonNull LinearLayout container,
      @NonNull FourFrameBinding wishButton, @NonNull ShapeableImageView image,
      @NonNull ImageView badge, @NonNull LinearLayout infoLayout, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout detailLayout, @NonNull TextView titleText, @NonNull TextView brandText,
      @NonNull TextView priceText, @NonNull TextView discountText, @NonNull TextView ratingText,
      @NonNull TextView reviewCountText, @NonNull TextView shippingText,
      @NonNull TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.wishButton = wishButton;
    this.image = image;
    this.badge = badge;
    this.infoLayout = infoLayout;
    this.priceLayout = priceLayout;
    this.detailLayout = detailLayout;
    this.titleText = titleText;
    this.brandText = brandText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.shippingText = shippingText;
    this.tagText = tagText;
  }

  @Nullable
  public NewGoodsViewObject getGoods() {
    return goods;
  }

  @NonNull
  public static GoodsItemBinding15 bind(@NonNull View view) {
    // Delegates with the default component, which stays null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsItemBinding15 bind(@NonNull View view, @Nullable Object component) {
    // Binds to the given view instead of inflating one. The cast holds only if the binding built
    // for this layout id is a GoodsItemBinding15; otherwise it throws ClassCastException.
    return (GoodsItemBinding15)ViewDataBinding.bind(component, view, 2131558764);
  }
}
