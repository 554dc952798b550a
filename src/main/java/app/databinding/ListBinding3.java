/*
 * Exposes a layout whose only referenced view is a RecyclerView, created through inflate. The
 * three-argument overload supplies the default binding component, and the four-argument one asks
 * the library to inflate the fixed layout and return the matching binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  protected ListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static ListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false, adding the returned root view to a parent is left
    // to the caller.
    return ViewDataBinding.<ListBinding3>inflateInternal(inflater, 2131558956, root, attachToRoot, component);
  }
}
