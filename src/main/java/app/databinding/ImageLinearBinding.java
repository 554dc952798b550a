/*
 * Holds a layout's icon ImageView and LinearLayout container as final fields set once at
 * construction. It has no bound variables, so callers update the two views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLinearBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final LinearLayout container;

  protected ImageLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
  }
}
