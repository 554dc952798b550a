/*
 * Wraps a layout with two string inputs kept in protected fields for subclasses to read when
 * binding. Callers inflate it through either inflate overload and then set the strings through the
 * subclass implementations.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes only the layoutNotice. Title and subtitle are stored through the abstract setters and may
 * be null.
 */
public abstract class LinearTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNotice;

  /**
   * Null until setTitle runs; mSubtitle likewise stays null until setSubtitle stores a value.
   */
  protected String mTitle;

  protected String mSubtitle;

  protected LinearTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNotice = layoutNotice;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  @NonNull
  public static LinearTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal with this layout's fixed resource id; root, attachToRoot and
   * component pass through unchanged.
   */
  @NonNull
  public static LinearTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LinearTitleBinding>inflateInternal(inflater, 2131559191, root, attachToRoot, component);
  }
}
