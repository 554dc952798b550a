/*
 * Exposes a single square image view from layout square_image_item, with no bound variables.
 * Callers create an instance through either inflate overload and then set the image directly on
 * squareImage.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import net.sytador.common.views.SquareImageView;

public abstract class SquareImageBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView squareImage;

  protected SquareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView squareImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.squareImage = squareImage;
  }

  @NonNull
  public static SquareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component, so both overloads produce the same kind of
    // binding.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SquareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If attachToParent is true, parent must be non-null for the root to be attached.
    return ViewDataBinding.<SquareImageBinding>inflateInternal(inflater, R.layout.square_image_item, parent, attachToParent, component);
  }
}
