/*
 * Gives direct access to the views of one info row: label, icon, value and unit texts, the
 * enclosing LinearLayout and a divider View. No variables are bindable, so callers fill the row
 * themselves through these final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final View divider;

  /**
   * Three parameters share the TextView type, so a misordered call still compiles but wires the
   * label, value and unit fields to the wrong views.
   */
  protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, ImageView iconImage, TextView valueText, TextView unitText,
      LinearLayout rowLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.unitText = unitText;
    this.rowLayout = rowLayout;
    this.divider = divider;
  }
}
