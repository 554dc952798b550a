package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding4 extends ViewDataBinding {
  public final ConstraintLayout container;

  public final View emptyView;

  public final RecyclerView rvItems;

  /**
   * The constructor takes rvItems before emptyView, which is not the order the fields are
   * declared in. Callers must follow the parameter order.
   */
  protected ListBinding4(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container,
      RecyclerView rvItems, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rvItems = rvItems;
    this.emptyView = emptyView;
  }
}
