/*
 * Exposes a RecyclerView and its ConstraintLayout from a layout built by the two static inflate
 * methods. With no variables to bind, callers work with the two views directly once the layout is
 * inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout layout;

  protected RecyclerLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.layout = layout;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, which is
   * null if none was registered.
   */
  @NonNull
  public static RecyclerLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout id through inflateInternal. A non-null root supplies layout
   * parameters, and the view is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static RecyclerLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerLayoutBinding3>inflateInternal(inflater, 2131558463, root, attachToRoot, component);
  }
}
