/*
 * An abstract binding giving typed access to five parts: a header held as ImageTextBinding5, a
 * LinearLayout container, a ComposeView, a RecyclerView and a SwipeRefreshLayout. The protected
 * constructor stores each reference once, and no variables or inflate methods are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ComposeSwipeBinding extends ViewDataBinding {
  @NonNull
  public final ImageTextBinding5 headerBinding;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ComposeView noResultComposeView;

  @NonNull
  public final RecyclerView rvModule;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  protected ComposeSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextBinding5 headerBinding, LinearLayout container, ComposeView noResultComposeView,
      RecyclerView rvModule, SwipeRefreshLayout swipeRefreshLayout) {
    // Only the binding component, root and observed-field count go upward; the five references
    // stay in this class's final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.container = container;
    this.noResultComposeView = noResultComposeView;
    this.rvModule = rvModule;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
