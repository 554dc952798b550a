/*
 * Groups a SwipeRefreshLayout, a RecyclerView and a nested ItemInfoBinding2 named progress, whose
 * own views are reached through that nested binding. All three references are final and are set by
 * a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {
  @NonNull
  public final ItemInfoBinding2 progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInfoBinding2 progress, RecyclerView list, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }
}
