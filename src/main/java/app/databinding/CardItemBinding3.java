/*
 * Holds direct references to the views of a card layout so code can reach them without lookups: a
 * card view, a check box, four image views, seven text views, a constraint layout and a layout
 * guideline. It declares no variables or setters, so it only exposes views, and any content
 * reaches them through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding3 extends ViewDataBinding {
  /**
   * A ConstraintLayout Guideline is an invisible positioning helper that draws nothing; holding it
   * here lets code read or move its position.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView sticker;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView wishCountText;

  @NonNull
  public final TextView shopText;

  /**
   * Each view argument is stored once in a final field, so the references can't change after
   * construction. The three leading arguments go to ViewDataBinding first, with _root becoming the
   * binding's root view and _localFieldCount sizing the base class's table of observed fields.
   */
  protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, CardView card, CheckBox checkBox, ImageView photo, ImageView badge,
      ImageView icon, ImageView sticker, ConstraintLayout layout, TextView titleText,
      TextView priceText, TextView discountText, TextView ratingText, TextView reviewText,
      TextView wishCountText, TextView shopText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.card = card;
    this.checkBox = checkBox;
    this.photo = photo;
    this.badge = badge;
    this.icon = icon;
    this.sticker = sticker;
    this.layout = layout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
    this.wishCountText = wishCountText;
    this.shopText = shopText;
  }
}
