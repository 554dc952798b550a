package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionShopItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

/**
 * Base binding for a shop item layout with an image, name, price and badge views.
 */
public abstract class ShopItemBinding2 extends ViewDataBinding {
  @NonNull
  public final BorderImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView badgeView;

  protected String caption;

  protected String subtitle;

  protected boolean visible;

  /**
   * No setter for highlighted is declared here, so it cannot be changed through this type.
   */
  protected boolean highlighted;

  protected boolean checked;

  protected SectionShopItem shopItem;

  protected ModuleViewModel moduleViewModel;

  /**
   * count is a boxed Integer, so null is a separate state from zero.
   */
  protected Integer count;

  protected ClickVMEvent clickEvent;

  protected ShopItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BorderImageView image, ConstraintLayout container, TextView nameView, TextView priceView,
      TextView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.nameView = nameView;
    this.priceView = priceView;
    this.badgeView = badgeView;
  }

  /**
   * Returns the stored shopItem field, which stays null until a subclass assigns it.
   */
  public SectionShopItem getShopItem() {
    return shopItem;
  }

  public abstract void setSubtitle(String subtitle);

  public abstract void setClickEvent(ClickVMEvent clickEvent);

  public abstract void setCaption(String caption);

  public abstract void setVisible(boolean visible);

  public abstract void setChecked(boolean checked);

  public abstract void setShopItem(SectionShopItem shopItem);

  public abstract void setModuleViewModel(ModuleViewModel moduleViewModel);

  public abstract void setCount(Integer count);

  /**
   * Convenience overload that supplies the default binding component.
   */
  @NonNull
  public static ShopItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopItemBinding2>inflateInternal(inflater, 2131559165, root, attachToRoot, component);
  }
}
