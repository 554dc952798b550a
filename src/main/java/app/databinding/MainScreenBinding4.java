/*
 * Holds the views of a main screen layout for callers to reach directly: a bottom bar, a header, a
 * top button, a progress bar, a RecyclerView inside a SwipeRefreshLayout, and a nested drawer
 * binding. It declares no bindable variables and no inflate methods, so every view arrives through
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.views.HeaderView;
import net.sytador.common.views.MainBottomView;

public abstract class MainScreenBinding4 extends ViewDataBinding {
  @NonNull
  public final MainBottomView bottomView;

  /**
   * drawer is the binding of a nested layout, not a View, so its own views are reached through it.
   */
  @NonNull
  public final ButtonTextImageBinding drawer;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ImageButton topButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected MainScreenBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      MainBottomView bottomView, ButtonTextImageBinding drawer, HeaderView header, ImageButton topButton,
      ProgressBar progress, RecyclerView list, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.drawer = drawer;
    this.header = header;
    this.topButton = topButton;
    this.progress = progress;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }
}
