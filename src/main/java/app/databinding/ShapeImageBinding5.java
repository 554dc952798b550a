/*
 * Exposes an icon and a shaped thumbnail image from an inflated layout, with no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding5 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeableImageView thumbnail;

  /**
   * Arguments are stored in declared order, icon first and then thumbnail.
   */
  protected ShapeImageBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ShapeableImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.thumbnail = thumbnail;
  }
}
