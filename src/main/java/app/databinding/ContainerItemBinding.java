/*
 * An abstract binding for an item with top and bottom dividers, a LinearLayout, a label TextView
 * and a FrameLayout, plus one bindable string, mText. Callers get it through inflate. No setter or
 * getter is declared, so mText is reachable only from subclasses and this package.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerItemBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View bottomDivider;

  @Bindable
  protected String mText;

  protected ContainerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, LinearLayout container, TextView labelText, FrameLayout frameContainer,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.container = container;
    this.labelText = labelText;
    this.frameContainer = frameContainer;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static ContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so both overloads end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The literal is the layout id. inflateInternal inflates it, adds the view to root only when
    // attachToRoot is true, and returns the binding cast to ContainerItemBinding.
    return ViewDataBinding.<ContainerItemBinding>inflateInternal(inflater, 2131559169, root, attachToRoot, component);
  }
}
