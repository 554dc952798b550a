/*
 * Holds the icon, divider and label of an overlay item layout with one bindable selected flag, and
 * inflates that layout into a new binding.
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

public abstract class OverlayItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView label;

  @Bindable
  protected boolean mSelected;

  protected OverlayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon, android.view.View divider, android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.label = label;
  }

  public abstract void setSelected(boolean selected);

  /**
   * Returns the stored flag, which is false until a value is stored.
   */
  public boolean isSelected() {
    return mSelected;
  }

  /**
   * Uses the default binding component, so callers that need a custom one call the four-argument
   * overload.
   */
  @NonNull
  public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource and returns its binding; attachToRoot decides whether the
    // new view is added to root.
    return ViewDataBinding.<OverlayItemBinding>inflateInternal(inflater, 2131558845, root, attachToRoot, component);
  }
}
