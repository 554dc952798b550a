/*
 * Holds a swipe-to-refresh layout, its RecyclerView, a loading image and a nested
 * ItemInfoBinding2. No variables or factory methods are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshBinding extends ViewDataBinding {
  /**
   * A binding object rather than a view, so the views inside it are reached through its own
   * fields.
   */
  @NonNull
  public final ItemInfoBinding2 refreshContent;

  @NonNull
  public final ImageView loadingAnimation;

  @NonNull
  public final RecyclerView rvModule;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected SwipeRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInfoBinding2 refreshContent, ImageView loadingAnimation, RecyclerView rvModule,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshContent = refreshContent;
    this.loadingAnimation = loadingAnimation;
    this.rvModule = rvModule;
    this.swipeRefresh = swipeRefresh;
  }
}
