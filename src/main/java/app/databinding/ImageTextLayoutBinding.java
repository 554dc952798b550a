/*
 * Holds final references to seven parts of a layout: six views and a nested FilterSearchBinding3.
 * This class declares no bindable variables, setters or factory methods. The protected constructor
 * is the only way these fields get filled, so a subclass must pass its arguments in parameter
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {
  /**
   * Typed as RelativeLayout, so code that reaches it through this field gets layout methods, not
   * image methods.
   */
  @NonNull
  public final RelativeLayout appCompatImageView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subLabel;

  @NonNull
  public final View topDivider;

  @NonNull
  public final FilterSearchBinding3 containerLayout;

  protected ImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appCompatImageView, View divider, ImageView icon, TextView label,
      TextView subLabel, View topDivider, FilterSearchBinding3 containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
    this.subLabel = subLabel;
    this.topDivider = topDivider;
    this.containerLayout = containerLayout;
  }
}
