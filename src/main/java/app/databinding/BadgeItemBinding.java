/*
 * Keeps typed references to the views of one badge item (two text views, two image views and a
 * constraint root) along with the last count bound to it. Implementing subclasses supply setCount,
 * which decides how the count reaches those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView iconView;

  public final ImageView badgeIcon;

  public final ConstraintLayout rootLayout;

  public final TextView labelText;

  /**
   * Boxed, so setCount can also receive null.
   */
  protected Integer mCount;

  protected BadgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconView, ImageView badgeIcon, ConstraintLayout rootLayout,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.badgeIcon = badgeIcon;
    this.rootLayout = rootLayout;
    this.labelText = labelText;
  }

  public abstract void setCount(Integer count);
}
