/*
 * Holds the views of a row (an ImageButton, a LinearLayout, a nested ListPanelBinding2, two
 * ImageViews and three TextViews) plus six bindable inputs: the goods, its name, position, image
 * URL and two view models. Each input has an abstract setter that a subclass implements, and the
 * protected fields are where those inputs are held for binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.wish.WishGoods;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;

public abstract class WishGoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton wishButton;

  @NonNull
  public final LinearLayout container;

  /**
   * goodsCard is a nested binding, so its own views and variables are reached through it rather
   * than through this class.
   */
  @NonNull
  public final ListPanelBinding2 goodsCard;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView statusView;

  @Bindable
  protected WishGoods mWishGoods;

  @Bindable
  protected String mGoodsName;

  /**
   * mPosition is a boxed Integer and may be null, so any code that unboxes it has to check for
   * null first.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected WishViewModel mWishViewModel;

  @Bindable
  protected ClickViewModel mClickViewModel;

  protected WishGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton wishButton, LinearLayout container, ListPanelBinding2 goodsCard,
      ImageView thumbnail, ImageView badge, TextView nameView, TextView priceView,
      TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wishButton = wishButton;
    this.container = container;
    this.goodsCard = goodsCard;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.nameView = nameView;
    this.priceView = priceView;
    this.statusView = statusView;
  }

  /**
   * Every setter takes a nullable value, so null is a valid input that an implementation has to
   * accept.
   */
  public abstract void setWishGoods(@Nullable WishGoods wishGoods);

  public abstract void setGoodsName(@Nullable String goodsName);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

  public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);
}
