/*
 * Exposes the views of a goods card: a card, a check box, images, the name, brand, discount and
 * rating texts, price and info layouts, and an included panel binding. It keeps three variable
 * fields (goods data, a wish view model and a title) but declares no setters or getters for them.
 * Being protected, they can be reached only from subclasses or code in the same package.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class LorveTorBinding3 extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Binding of an included layout; its views are fields of that binding rather than of this class.
   */
  @NonNull
  public final ListPanelBinding2 includedView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView ratingText;

  protected LorveTorData goodsData;

  protected WishViewModel wishViewModel;

  protected String title;

  /**
   * Stores the thirteen views once each, in the same order as the field declarations.
   */
  protected LorveTorBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, CheckBox checkBox, LinearLayout infoLayout, ListPanelBinding2 includedView,
      ImageView photo, ImageView badge, ImageView icon, ConstraintLayout layout,
      LinearLayout priceLayout, TextView nameText, TextView brandText, TextView discountText,
      TextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.checkBox = checkBox;
    this.infoLayout = infoLayout;
    this.includedView = includedView;
    this.photo = photo;
    this.badge = badge;
    this.icon = icon;
    this.layout = layout;
    this.priceLayout = priceLayout;
    this.nameText = nameText;
    this.brandText = brandText;
    this.discountText = discountText;
    this.ratingText = ratingText;
  }
}
