/*
 * Exposes a single recycler list from an inflated layout, with no bound variables, so the caller
 * supplies its adapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHolderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemList;

  protected RecyclerHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
  }
}
