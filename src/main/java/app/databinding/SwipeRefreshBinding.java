package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the refresh layout, its list, an image and refreshContent, which is a nested binding
 * rather than a view. It has no bindable variables.
 */
public abstract class SwipeRefreshBinding extends ViewDataBinding {
  @NonNull
  public final ItemInfoBinding2 refreshContent;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  protected SwipeRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInfoBinding2 refreshContent, ImageView refreshImage, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshContent = refreshContent;
    this.refreshImage = refreshImage;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
