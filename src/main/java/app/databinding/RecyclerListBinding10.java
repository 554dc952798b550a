/*
 * Inflates a layout holding one RecyclerView and exposes that list through a final field. It
 * carries no bindable data, so anything the list shows must be configured through recyclerList.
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

public abstract class RecyclerListBinding10 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerList;

  protected RecyclerListBinding10(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }

  @NonNull
  public static RecyclerListBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerListBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root before this
    // returns.
    return ViewDataBinding.<RecyclerListBinding10>inflateInternal(inflater, 2131558572, root, attachToRoot, component);
  }
}
