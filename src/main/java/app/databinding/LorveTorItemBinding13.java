/*
 * Binds one goods item, showing a thumbnail, a badge, two icons, a title, a price and a discount,
 * to three bound variables: the goods data, a position and a click view model. Subclasses
 * implement the three setters, and each matching getter returns the value last stored. Every
 * variable accepts null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class LorveTorItemBinding13 extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  /**
   * The getters below read these protected fields directly, so they return null until the matching
   * setter has run.
   */
  @Bindable
  protected LorveTorData goodsData;

  /**
   * Boxed Integer, so null stands for "no position", unlike the int positions in other bindings,
   * which default to 0.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected ClickViewModel clickViewModel;

  protected LorveTorItemBinding13(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView thumbnail, ShapeableImageView badgeImage, ImageView iconLeft,
      ImageView iconRight, ConstraintLayout container, TextView titleText, TextView priceText,
      TextView discountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.badgeImage = badgeImage;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.container = container;
    this.titleText = titleText;
    this.priceText = priceText;
    this.discountText = discountText;
  }

  public abstract void setGoodsData(@Nullable LorveTorData goodsData);

  /**
   * Accepts null, and getPosition then returns null, so callers that unbox the result must check
   * for null first.
   */
  public abstract void setPosition(@Nullable Integer position);

  public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);

  @Nullable
  public LorveTorData getGoodsData() {
    return goodsData;
  }

  /**
   * Reads the field without unboxing, so a null position is returned unchanged instead of
   * throwing.
   */
  @Nullable
  public Integer getPosition() {
    return position;
  }

  @Nullable
  public ClickViewModel getClickViewModel() {
    return clickViewModel;
  }
}
