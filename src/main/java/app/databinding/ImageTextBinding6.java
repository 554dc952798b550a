/*
 * Keeps final references to an ImageView and two TextViews, supplied by a subclass constructor; no
 * bindable data or setters are declared, so callers set the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding6 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  protected ImageTextBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
