/*
 * Declares the views of a goods tile and the inputs it is bound from. The inputs are a rank,
 * brand, name, price, image URL, checked and sold-out flags, the item object, and click and module
 * view models. Every input is protected and has no accessor here, so only subclasses read or write
 * them.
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

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

@SuppressWarnings("unchecked")
public abstract class SectionGoodsItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BorderImageView thumbnail;

  /**
   * Primitive inputs default to 0 and false before any value is set.
   */
  @Bindable
  protected int rank;

  @Nullable
  @Bindable
  protected String brand;

  @Nullable
  @Bindable
  protected String name;

  @Nullable
  @Bindable
  protected String price;

  @Nullable
  @Bindable
  protected String imageUrl;

  @Bindable
  protected boolean checked;

  @Bindable
  protected boolean soldOut;

  @Nullable
  @Bindable
  protected SectionGoodsItemViewObject goodsData;

  @Nullable
  @Bindable
  protected ClickVMEvent clickEvent;

  @Nullable
  @Bindable
  protected ModuleViewModel moduleViewModel;

  @Nullable
  @Bindable
  protected ClickViewModel clickViewModel;

  /**
   * Views arrive in a different order from the fields; the three image-like views must keep their
   * positions, since a swap between two ImageView arguments would still compile.
   */
  protected SectionGoodsItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeImage, View overlay, BorderImageView thumbnail, ConstraintLayout container,
      TextView titleText, ImageView iconImage, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.container = container;
    this.overlay = overlay;
    this.priceText = priceText;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }
}
