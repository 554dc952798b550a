/*
 * Exposes its four views with no variables or setters. The included binding gives access to that
 * layout's own views through its fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View holder combining an included emptyState binding, an empty-state image and a RecyclerView
 * inside a SwipeRefreshLayout.
 */
public abstract class SwipeRefreshBinding2 extends ViewDataBinding {
  @NonNull
  public final ItemInfoBinding2 emptyState;

  @NonNull
  public final ImageView loadingAnimation;

  @NonNull
  public final RecyclerView rvModule;

  /**
   * SwipeRefreshLayout gives pull-to-refresh to its scrolling child, and its refresh indicator and
   * listener are controlled through this reference.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected SwipeRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInfoBinding2 emptyState, ImageView loadingAnimation, RecyclerView rvModule,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.loadingAnimation = loadingAnimation;
    this.rvModule = rvModule;
    this.refreshLayout = refreshLayout;
  }
}
