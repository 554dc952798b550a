/*
 * Abstract base binding for a shop item row that stores a caption, a subtitle, flags, the shop
 * item, a module view model, a count and a click event for a subclass to bind. Besides the inflate
 * helpers, the only concrete member is getShopItem, which returns the value held in the shopItem
 * field. The abstract setters form the contract a subclass must fill, and inflate builds that
 * subclass from one fixed layout resource.
 */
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
 * Base binding for a shop item layout: an image, the title and two hashtag texts. The views and
 * variables carry the names CosmeItemViewHolder and the impl ShopItemBinding3 use.
 */
public abstract class ShopItemBinding2 extends ViewDataBinding {
  @NonNull
  public final BorderImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView fashionTagOne;

  @NonNull
  public final TextView fashionTagTwo;

  @NonNull
  public final TextView titleView;

  protected String caption;

  protected String subtitle;

  protected boolean visible;

  /**
   * No setter is declared for flagA, and setSelected has no matching field here, so the subclass
   * decides where a selection is kept.
   */
  protected boolean flagA;

  protected boolean flagB;

  protected SectionShopItem shopItem;

  protected ModuleViewModel moduleViewModel;

  /**
   * Boxed, so a null count can be stored.
   */
  protected Integer count;

  protected ClickVMEvent clickEvent;

  protected ShopItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BorderImageView image, ConstraintLayout container, TextView fashionTagOne, TextView fashionTagTwo,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.fashionTagOne = fashionTagOne;
    this.fashionTagTwo = fashionTagTwo;
    this.titleView = titleView;
  }

  public SectionShopItem getShopItem() {
    // Returns null until a subclass stores an item, since the field starts null.
    return shopItem;
  }

  public abstract void setSubtitle(String subtitle);

  public abstract void setClickEvent(ClickVMEvent clickEvent);

  public abstract void setCaption(String caption);

  public abstract void setVisible(boolean visible);

  public abstract void setFlagB(boolean flagB);

  public abstract void setSelected(boolean selected);

  public abstract void setShopItem(SectionShopItem shopItem);

  public abstract void setModuleViewModel(ModuleViewModel moduleViewModel);

  public abstract void setCount(Integer count);

  @NonNull
  public static ShopItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, then delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopItemBinding2>inflateInternal(inflater, 2131559165, root, attachToRoot, component);
  }
}
