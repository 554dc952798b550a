/*
 * Exposes a SwipeRefreshLayout, a RecyclerView, an ImageView and an ItemInfoBinding2 from one
 * layout, all passed in once by a subclass constructor and kept final.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBinding2 extends ViewDataBinding {
  /**
   * Holds a binding object rather than a view, so the views of the included layout are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ItemInfoBinding2 headerInclude;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  protected SwipeListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInfoBinding2 headerInclude, ImageView emptyImage, RecyclerView list,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerInclude = headerInclude;
    this.emptyImage = emptyImage;
    this.list = list;
    this.refresh = refresh;
  }
}
