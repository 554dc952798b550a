/*
 * Exposes eleven views of a goods detail layout as final fields and holds eleven bindable
 * properties for a concrete subclass. Five properties have abstract setters, and three of those
 * can be read back through getters; the other six have neither here. The constructor stores each
 * view once and never reassigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.goods.LorveTorItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

public abstract class GoodsDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BorderImageView borderImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public final ImageView thumb;

  @Bindable
  protected ClickVMEvent clickEvent;

  @Bindable
  protected String labelText;

  @Bindable
  protected LorveTorItem goods;

  @Bindable
  protected ClickViewModel clickViewModel;

  @Bindable
  protected ModuleViewModel moduleViewModel;

  @Bindable
  protected String titleLabel;

  @Bindable
  protected String subLabel;

  /**
   * The primitive properties count, flagA and flagB start at 0, false and false, not null, until
   * some code assigns them.
   */
  @Bindable
  protected int count;

  @Bindable
  protected boolean flagA;

  @Bindable
  protected boolean flagB;

  @Bindable
  protected WishViewModel wishViewModel;

  /**
   * Four TextViews, two ConstraintLayouts and two ImageViews arrive by position, so swapping two
   * parameters of the same type still compiles but wires the wrong views.
   */
  protected GoodsDetailBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView image, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout container, @NonNull BorderImageView borderImage,
      @NonNull TextView titleText, @NonNull ConstraintLayout infoLayout, @NonNull Space spacer,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.closeButton = closeButton;
    this.container = container;
    this.borderImage = borderImage;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.spacer = spacer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.thumb = thumb;
  }

  /**
   * Only declared here; the concrete subclass decides how each value reaches the views. The
   * getters below just return whatever the protected fields hold.
   */
  public abstract void setClickEvent(@Nullable ClickVMEvent clickEvent);

  public abstract void setLabelText(@Nullable String labelText);

  public abstract void setGoods(@Nullable LorveTorItem goods);

  public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

  public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

  @Nullable
  public ClickVMEvent getClickEvent() {
    return clickEvent;
  }

  @Nullable
  public String getLabelText() {
    return labelText;
  }

  @Nullable
  public LorveTorItem getGoods() {
    return goods;
  }
}
