/*
 * Holds a divider, a RecyclerView and a title text view for a layout with no bindable variables.
 * Callers inflate it and then fill the views directly through the public fields, for example by
 * setting an adapter on recyclerView.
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

public abstract class RecyclerTitleBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Each field is final and is set only here, so the references cannot be swapped later.
   */
  protected RecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout constant and attaches the result only when attachToRoot is true.
    return ViewDataBinding.<RecyclerTitleBinding>inflateInternal(inflater, 2131558786, root, attachToRoot, component);
  }
}
