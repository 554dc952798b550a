/*
 * Holds the views of a search list screen: a nested search bar binding, a RecyclerView inside a
 * SwipeRefreshLayout, and a back button. It declares no bindable values or inflate methods, so
 * every view arrives through a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SearchListBinding extends ViewDataBinding {
  /**
   * searchBar is the binding of a nested layout, not a View, so its views are reached through it.
   */
  @NonNull
  public final ItemInfoBinding2 searchBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInfoBinding2 searchBar, RecyclerView recyclerView, ImageButton backButton,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBar = searchBar;
    this.recyclerView = recyclerView;
    this.backButton = backButton;
    this.refreshLayout = refreshLayout;
  }
}
