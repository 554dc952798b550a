/*
 * Holds a title and a value TextView plus a bindable subtitle string that has no accessor in this
 * class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding5 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Protected with no setter or getter here, so only subclasses or classes in this package can
   * assign or read it.
   */
  @Bindable
  protected String mSubtitle;

  protected TwoTextBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
