/*
 * Wraps a layout of an icon image and a label text, both fixed final fields. With no variables to
 * bind, callers set the image and text on the views themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding9 extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView labelText;

  protected ImageTextBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelText = labelText;
  }
}
