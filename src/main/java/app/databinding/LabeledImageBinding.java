/*
 * Abstract binding for a layout with one icon ImageView and a bindable label string.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LabeledImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @Bindable
  protected String mLabel;

  protected LabeledImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
  }

  /**
   * Accepts null; no getter is declared, so mLabel is readable only from subclasses or classes in
   * this package.
   */
  public abstract void setLabel(@Nullable String label);
}
