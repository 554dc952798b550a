package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View holder combining an included toolbar binding, an empty-state image and a RecyclerView
 * inside a SwipeRefreshLayout.
 */
public abstract class SwipeRefreshBinding2 extends ViewDataBinding {
  /**
   * This is a nested binding for an included layout, not a plain view.
   */
  @NonNull
  public final ItemInfoBinding2 toolbar;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected SwipeRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInfoBinding2 toolbar, ImageView emptyImage, RecyclerView list,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.emptyImage = emptyImage;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }
}
