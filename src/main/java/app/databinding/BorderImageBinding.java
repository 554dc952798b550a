/*
 * Gives typed access to a single bordered image view in an inflated layout, with no bound
 * variables to set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.BorderImageView;

public abstract class BorderImageBinding extends ViewDataBinding {
  @NonNull
  public final BorderImageView borderImage;

  /**
   * The view is stored once in a final field, so it keeps pointing at the same view for the
   * binding's lifetime.
   */
  protected BorderImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderImageView borderImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderImage = borderImage;
  }
}
