/*
 * Holds eight views of a list container layout, among them a recycler view, two dividers, an icon
 * and a label, and inflates that layout into a new binding. Callers create it through the two
 * inflate methods and then reach the views through the final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerContainerBinding9 extends androidx.databinding.ViewDataBinding {
  /**
   * All eight views are non-null and fixed once the constructor has run.
   */
  @NonNull
  public final android.widget.LinearLayout root;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.view.View topDivider;

  @NonNull
  public final android.view.View bottomDivider;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.view.View spacerView;

  @NonNull
  public final android.widget.TextView labelText;

  @NonNull
  public final android.widget.RelativeLayout containerLayout;

  protected RecyclerContainerBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout root, androidx.recyclerview.widget.RecyclerView recyclerView,
      android.view.View topDivider, android.view.View bottomDivider,
      android.widget.ImageView iconView, android.view.View spacerView,
      android.widget.TextView labelText, android.widget.RelativeLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.recyclerView = recyclerView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.iconView = iconView;
    this.spacerView = spacerView;
    this.labelText = labelText;
    this.containerLayout = containerLayout;
  }

  /**
   * Uses DataBindingUtil's default component; pass another one explicitly through the
   * four-argument overload.
   */
  @NonNull
  public static RecyclerContainerBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerContainerBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource, adding it to root when attachToRoot is true and
    // otherwise using root only for layout parameters.
    return ViewDataBinding.<RecyclerContainerBinding9>inflateInternal(inflater, 2131559234, root, attachToRoot, component);
  }
}
