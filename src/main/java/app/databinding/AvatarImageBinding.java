/*
 * Holds typed references to an avatar layout's plain ImageView and its ShapeableImageView, with no
 * bindable variables and no inflate factory.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * Both views arrive already located in the inflated layout and are final, so they never change
   * for the binding's lifetime.
   */
  protected AvatarImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ShapeableImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.avatarImage = avatarImage;
  }
}
