/*
 * Binds a FrameLayout holding a RecyclerView and a View named emptyView, with inflate factories.
 * No variables are bindable, so showing either view is left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFrameBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  protected RecyclerFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, RecyclerView recyclerView, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  public static RecyclerFrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerFrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if this layout resource is bound to another binding
    // class.
    return ((RecyclerFrameBinding2)ViewDataBinding.inflateInternal(inflater, 2131558670, root, attachToRoot, bindingComponent));
  }
}
