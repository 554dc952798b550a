/*
 * Keeps the two views of one layout, a CardView and a TextView label, as final fields, so callers
 * reach them without lookups; subclasses pass both in once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardLabelBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView label;

  protected CardLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.label = label;
  }
}
