/*
 * Holds the views of a card item: a card, a check box, an image, a constraint root, and title and
 * price texts. It declares no bound variables, so every update goes straight through the public
 * view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding4 extends ViewDataBinding {
  public final CardView cardView;

  public final CheckBox checkBox;

  public final ImageView imageView;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView priceText;

  protected CardItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, CheckBox checkBox, ImageView imageView, ConstraintLayout rootLayout,
      TextView titleText, TextView priceText) {
    // Each view reference is final, so it stays fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.priceText = priceText;
  }
}
