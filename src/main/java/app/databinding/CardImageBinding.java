/*
 * Exposes a card layout's CardView, a ShapeableImageView and a separate badge ImageView as final
 * fields of an abstract binding with no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardImageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView badgeImage;

  /**
   * The two image parameters have different types, so swapping them fails to compile, while the
   * base constructor receives the component, root and observed-field count unchanged.
   */
  protected CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ShapeableImageView imageView, ImageView badgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.badgeImage = badgeImage;
  }
}
