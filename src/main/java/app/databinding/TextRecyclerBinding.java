/*
 * Binding for a layout with a TextView and a RecyclerView. Its static inflate helpers create the
 * layout from a fixed resource id and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class TextRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @NonNull
  public final RecyclerView recyclerView;

  protected TextRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static TextRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component currently set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class registered for this resource; any other type makes
    // the cast throw.
    return (TextRecyclerBinding)ViewDataBinding.inflateInternal(inflater, 2131558539, root, attachToRoot, component);
  }
}
