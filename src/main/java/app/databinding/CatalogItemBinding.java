/*
 * Binds one catalog entry layout, exposing its image, wish button, bordered item image, badge,
 * name, price, discount and sticker views, and keeping the variables that belong to the entry. The
 * catalog item, module view model, wish view model and position go in through abstract setters
 * that an implementing subclass supplies. Three getters return the catalog item and the two view
 * models as their fields currently stand. The click view model, sold-out flag, brand name,
 * currency, price and wished flag have no setter or getter here, so they hold Java defaults (null,
 * false or 0) unless a subclass or package code assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.CatalogItem;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.CatalogBorderImageView;

public abstract class CatalogItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageButton wishButton;

  /**
   * Typed as the project's CatalogBorderImageView rather than a plain ImageView, so that class's
   * own methods can be called without a cast.
   */
  @NonNull
  public final CatalogBorderImageView itemImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout itemLayout;

  /**
   * A Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  /** The text sticker (prLabelSticker1); the holder colours it with prLabelSticker2. */
  public final TextView stickerText;

  protected ModuleViewModel moduleViewModel;

  protected ClickViewModel clickViewModel;

  protected boolean soldOut;

  protected String brandName;

  protected WishViewModel wishViewModel;

  protected String currency;

  /**
   * An int, so it is 0 before anything is stored; 0 is also a valid first position, so the value
   * alone doesn't show whether it was ever assigned.
   */
  protected int position;

  protected String price;

  protected CatalogItem catalogItem;

  protected boolean wished;

  /**
   * Stores the eleven views in the order of the parameters, each into a final field, after the
   * three leading arguments reach ViewDataBinding.
   */
  protected CatalogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageButton wishButton, CatalogBorderImageView itemImage, View divider,
      ImageView badge, TextView nameText, FrameLayout itemLayout, Space spacer, TextView priceText,
      TextView discountText, TextView stickerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.wishButton = wishButton;
    this.itemImage = itemImage;
    this.divider = divider;
    this.badge = badge;
    this.nameText = nameText;
    this.itemLayout = itemLayout;
    this.spacer = spacer;
    this.priceText = priceText;
    this.discountText = discountText;
    this.stickerText = stickerText;
  }

  public abstract void setModuleViewModel(ModuleViewModel moduleViewModel);

  public abstract void setWishViewModel(WishViewModel wishViewModel);

  public abstract void setPosition(int position);

  public abstract void setCatalogItem(CatalogItem catalogItem);

    /**
     * Returns the field as it stands, which is null while nothing has been stored in it.
     */
    public CatalogItem getCatalogItem() {
        return catalogItem;
    }

    public ModuleViewModel getModuleViewModel() {
        return moduleViewModel;
    }

    public WishViewModel getWishViewModel() {
        return wishViewModel;
    }
}
