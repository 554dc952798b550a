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

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

/**
 * Base for a goods row with a checkbox, four delivery icons, many text views and eight variables.
 * includeLayout is the binding of an included layout.
 */
public abstract class LorveTorBinding2 extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final LorveTorIncludeBinding includeLayout;

  @NonNull
  public final ShapeableImageView goodsImage;

  @NonNull
  public final ImageView deliveryFirst;

  @NonNull
  public final ImageView deliveryForth;

  @NonNull
  public final ImageView deliverySecond;

  @NonNull
  public final ImageView deliveryThird;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout lorveTorContainer;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView boughtDate;

  @NonNull
  public final TextView boughtMoveTitle;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView goodsSubtitle;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView retailPriceText;

  @NonNull
  public final TextView sellerText;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView statusText;

  /**
   * Boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mFirst;

  @Bindable
  protected Boolean mSecond;

  @Bindable
  protected Boolean mThird;

  @Bindable
  protected String mTitle;

  /**
   * Boxed Integer, so it can be null as well as 0. Neither count has a setter declared here.
   */
  @Bindable
  protected Integer mFirstCount;

  @Bindable
  protected Integer mSecondCount;

  @Bindable
  protected LorveTorData mLorveTor;

  @Bindable
  protected WishViewModel mViewModel;

  /**
   * Long runs of same-typed arguments, such as the four delivery ImageViews and eleven TextViews,
   * mean a reorder still compiles. The order must match the caller exactly.
   */
  protected LorveTorBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout checkLayout, LorveTorIncludeBinding includeLayout,
      ShapeableImageView goodsImage, ImageView deliveryFirst, ImageView deliveryForth,
      ImageView deliverySecond, ImageView deliveryThird, LinearLayout container,
      LinearLayout lorveTorContainer, LinearLayout priceLayout, TextView boughtDate,
      TextView boughtMoveTitle, TextView deliveryText, TextView discountText,
      TextView goodsSubtitle, TextView goodsTitle, TextView optionText, TextView priceText,
      TextView quantityText, TextView retailPriceText, TextView sellerText,
      TextView shippingText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.checkLayout = checkLayout;
    this.includeLayout = includeLayout;
    this.goodsImage = goodsImage;
    this.deliveryFirst = deliveryFirst;
    this.deliveryForth = deliveryForth;
    this.deliverySecond = deliverySecond;
    this.deliveryThird = deliveryThird;
    this.container = container;
    this.lorveTorContainer = lorveTorContainer;
    this.priceLayout = priceLayout;
    this.boughtDate = boughtDate;
    this.boughtMoveTitle = boughtMoveTitle;
    this.deliveryText = deliveryText;
    this.discountText = discountText;
    this.goodsSubtitle = goodsSubtitle;
    this.goodsTitle = goodsTitle;
    this.optionText = optionText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.retailPriceText = retailPriceText;
    this.sellerText = sellerText;
    this.shippingText = shippingText;
    this.statusText = statusText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setFirst(@Nullable Boolean first);

  public abstract void setSecond(@Nullable Boolean second);

  public abstract void setThird(@Nullable Boolean third);

  public abstract void setLorveTor(@Nullable LorveTorData lorveTor);

  @Nullable
  public LorveTorData getLorveTor() {
    return mLorveTor;
  }

  public abstract void setViewModel(@Nullable WishViewModel viewModel);

  @NonNull
  public static LorveTorBinding2 bind(@NonNull View view) {
    // Uses the process-wide default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LorveTorBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view, which must be the root of the layout with this id, or the result
    // will not be this class.
    return (LorveTorBinding2)bind(component, view, 2131558810);
  }
}
