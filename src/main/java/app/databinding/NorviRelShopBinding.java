/*
 * Binds a shop block: logo and shop images, header, footer and side LinearLayouts, a RecyclerView
 * of items, and text fields for title, follow, name, address, rating, count, price and
 * description. Four bindable variables are declared protected with no accessors here: shop data,
 * shop name, a wish view model and a NorviRelViewModel. Only subclasses or classes in this package
 * can set or read them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;

public abstract class NorviRelShopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ShapeableImageView shopImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Only the RecyclerView is exposed; nothing here sets an adapter or layout manager, and a
   * RecyclerView shows no items until both are set.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as AppCompatTextView rather than TextView, giving callers the AppCompat subclass API
   * without a cast.
   */
  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  protected PelraDorData mShopData;

  @Bindable
  protected String mShopName;

  @Bindable
  protected WishViewModel mWishViewModel;

  /**
   * The variable name comes from the field, so this NorviRelViewModel is bound as pickViewModel,
   * not under its type's name.
   */
  @Bindable
  protected NorviRelViewModel mPickViewModel;

  protected NorviRelShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, ShapeableImageView shopImage, LinearLayout headerLayout,
      LinearLayout footerLayout, RecyclerView itemList, LinearLayout sideLayout, TextView titleText,
      AppCompatTextView followText, TextView nameText, TextView addressText, TextView ratingText,
      TextView countText, TextView priceText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.shopImage = shopImage;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.itemList = itemList;
    this.sideLayout = sideLayout;
    this.titleText = titleText;
    this.followText = followText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
  }
}
