/*
 * Describes the binding for the spacer layout: a Space and two text views, plus the bindable
 * fields visible, label and value. Subclasses supply the three setters, while the getters here
 * return the stored fields, which are false or null before any assignment. inflate creates an
 * instance from R.layout.spacer through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class SpacerBinding extends ViewDataBinding {
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * visible starts as false, so getVisible reports false until a subclass setter assigns it.
   */
  @Bindable
  protected boolean visible;

  @Bindable
  protected String label;

  @Bindable
  protected String value;

  protected SpacerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space spacer, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Delegates with the component set through DataBindingUtil.setDefaultComponent, or null if
    // none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // The call succeeds only if the binding created for the spacer layout is a SpacerBinding.
    // Otherwise a ClassCastException surfaces at the caller.
    return ViewDataBinding.<SpacerBinding>inflateInternal(inflater, R.layout.spacer, parent, attachToParent, component);
  }

  public abstract void setVisible(boolean visible);

  public abstract void setLabel(@Nullable String label);

  public abstract void setValue(@Nullable String value);

  public boolean getVisible() {
    return visible;
  }

  @Nullable
  public String getLabel() {
    return label;
  }

  @Nullable
  public String getValue() {
    return value;
  }
}
