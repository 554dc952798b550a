/*
 * Binding for a single LorveTorData goods row: a selection CheckBox, thumbnail, wish and share
 * icons, and price, name and brand texts inside a ConstraintLayout. It declares eight bindable
 * variables, namely three view models plus goods name, data, code, selection and position, and
 * abstract setters for the concrete binding to implement. Getters read back the goods name and
 * data without touching the views, and the static inflate pair builds the row from its layout
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class LorveTorItemBinding15 extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * This field is separate from getRoot(), which returns the _root handed to the base constructor.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView wishIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView brandText;

  @Bindable
  protected WishViewModel mWishViewModel;

  @Bindable
  protected ClickViewModel mClickViewModel;

  @Bindable
  protected String mGoodsName;

  /**
   * A boxed Boolean, so the variable can be null as well as true or false, unlike a primitive that
   * would default to false.
   */
  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected LorveTorData mGoodsData;

  @Bindable
  protected String mGoodsCode;

  /**
   * Integer rather than int, so an unset position reads as null instead of 0.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ModuleViewModel mModuleViewModel;

  protected LorveTorItemBinding15(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, View rootView, ImageView thumbnailImage, ImageView wishIcon,
      ImageView shareIcon, ConstraintLayout contentLayout, TextView priceText, View divider,
      TextView nameText, TextView brandText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.wishIcon = wishIcon;
    this.shareIcon = shareIcon;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.divider = divider;
    this.nameText = nameText;
    this.brandText = brandText;
  }

  public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

  public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);

  public abstract void setGoodsName(@Nullable String goodsName);

  /**
   * Returns the stored name without running any binding; null until a value is assigned.
   */
  @Nullable
  public String getGoodsName() {
    return mGoodsName;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setGoodsData(@Nullable LorveTorData goodsData);

  @Nullable
  public LorveTorData getGoodsData() {
    return mGoodsData;
  }

  public abstract void setGoodsCode(@Nullable String goodsCode);

  public abstract void setPosition(@Nullable Integer position);

  /**
   * Falls back to the globally registered default component, which is null unless one was set.
   */
  public static LorveTorItemBinding15 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LorveTorItemBinding15 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params, as with LayoutInflater.inflate;
    // the cast throws ClassCastException if the layout belongs to another binding class.
    return ((LorveTorItemBinding15)ViewDataBinding.inflateInternal(inflater, 2131558976, root, attachToRoot, bindingComponent));
  }
}
