/*
 * Holds the root, divider and label of a filter row layout together with a bindable text and
 * enabled value, and inflates that layout into a new binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WishFilterBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView label;

  @Bindable
  protected String mText;

  /**
   * mEnabled is a boxed Boolean, so besides true and false it can be null, which code reading it
   * must handle before unboxing.
   */
  @Bindable
  protected Boolean mEnabled;

  protected WishFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout root, android.view.View divider,
      android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.divider = divider;
    this.label = label;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setEnabled(@Nullable Boolean enabled);

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static WishFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout resource and returns its binding, attaching to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static WishFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WishFilterBinding>inflateInternal(inflater, 2131558943, root, attachToRoot, component);
  }
}
