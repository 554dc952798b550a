/*
 * Attaches a binding to an already inflated view holding a TextView, a divider view and a
 * ConstraintLayout container, instead of inflating a new layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View divider, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.divider = divider;
    this.container = container;
  }

  public static ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id tells the library which binding to create for the view; the one-argument
    // bind forwards here with the default component.
    return (ItemBinding)bind(component, view, 2131559158);
  }
}
