/*
 * Holds references to an icon image, a label text and a RadioChoiceBinding for a category cell,
 * all set once by the protected constructor. It declares no variables and no inflate or bind
 * methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RadioChoiceBinding categoryView;

  @NonNull
  public final TextView labelText;

  protected CategoryIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RadioChoiceBinding categoryView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.categoryView = categoryView;
    this.labelText = labelText;
  }
}
