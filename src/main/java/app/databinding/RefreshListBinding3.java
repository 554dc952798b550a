/*
 * Exposes the views of a swipe-to-refresh list layout: an included header binding of type
 * ItemInfoBinding2, a RecyclerView and a SwipeRefreshLayout, all assigned once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding3 extends ViewDataBinding {
  public final ItemInfoBinding2 header;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  protected RefreshListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInfoBinding2 header, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
