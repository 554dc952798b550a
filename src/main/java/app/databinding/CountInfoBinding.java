/*
 * Holds final references to the six views of a counter row, four TextViews and two ImageViews, so
 * callers reach them directly; a subclass constructor supplies every one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CountInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView unit;

  @NonNull
  public final ImageView extra;

  @NonNull
  public final TextView footer;

  protected CountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextView value, ImageView icon, TextView unit, ImageView extra,
      TextView footer) {
    // Each view field is final, so it must be supplied here and cannot be swapped for another view
    // later.
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.value = value;
    this.icon = icon;
    this.unit = unit;
    this.extra = extra;
    this.footer = footer;
  }
}
