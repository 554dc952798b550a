/*
 * Binds one wish group row made of a shaped image, a check image, a frame, a name text and a count
 * text, with the group supplied through setWishGroup. There is no getter, so the stored group can
 * be reached only from subclasses and code in the same package.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.wish.WishGroup;

public abstract class WishGroupBinding6 extends ViewDataBinding {
  /**
   * ShapeableImageView is the Material image view that clips its content to a shape appearance
   * such as rounded corners.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView check;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  protected WishGroup wishGroup;

  protected WishGroupBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView image, ImageView check, FrameLayout frame, TextView nameText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.check = check;
    this.frame = frame;
    this.nameText = nameText;
    this.countText = countText;
  }

  public abstract void setWishGroup(WishGroup wishGroup);
}
