/*
 * Wraps a layout whose only bound view is a RecyclerView, held in a final field fixed at
 * construction; there are no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MoveRecyclerBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected MoveRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
