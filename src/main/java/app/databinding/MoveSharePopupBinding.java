/*
 * Holds typed references to the thirteen views of a popup row layout, from images such as arrow,
 * badge, check and thumbnail to the name, price, time, info and count texts, along with one
 * bindable ItemSelectedHelper. Callers inflate it with the static factories and then pass the
 * helper through setItemSelectedHelper. Its implementation stores the helper in the protected
 * field for use when bindings run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.shopping.move.common.MoveSharePopupFragment;

public abstract class MoveSharePopupBinding extends ViewDataBinding {
  public final ImageView arrow;

  public final ImageView badge;

  public final ImageView check;

  public final ConstraintLayout container;

  public final TextView countText;

  public final View divider;

  public final ImageView icon;

  public final TextView infoText;

  public final TextView nameText;

  public final TextView priceText;

  public final ImageView thumbnail;

  public final TextView timeText;

  public final TextView titleText;

  protected MoveSharePopupFragment.ItemSelectedHelper itemSelectedHelper;

  /**
   * Parameters group the images first, then the container and texts, with divider last, which
   * differs from the alphabetical field order; subclasses must keep this order.
   */
  protected MoveSharePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView badge, ImageView check, ImageView icon, ImageView thumbnail,
      ConstraintLayout container, TextView countText, TextView infoText, TextView nameText,
      TextView priceText, TextView timeText, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.badge = badge;
    this.check = check;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.container = container;
    this.countText = countText;
    this.infoText = infoText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.divider = divider;
  }

  public static MoveSharePopupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MoveSharePopupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<MoveSharePopupBinding>inflateInternal(inflater, 2131559194, root, attachToRoot, component);
  }

  public abstract void setItemSelectedHelper(
      MoveSharePopupFragment.ItemSelectedHelper itemSelectedHelper);
}
