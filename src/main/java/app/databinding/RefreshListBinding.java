/*
 * Abstract binding for a list screen with a SwipeRefreshLayout, a RecyclerView, a scroll-to-top
 * button and two included layouts. The header and footer are bindings themselves, so their own
 * views are reached through those objects rather than through this one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    @NonNull
    public final ImageTextBinding5 header;
    @NonNull
    public final ImageTextBinding6 footer;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ImageButton scrollTopButton;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageTextBinding5 header
        , ImageTextBinding6 footer
        , RecyclerView list
        , ImageButton scrollTopButton
        , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.footer = footer;
        this.list = list;
        this.scrollTopButton = scrollTopButton;
        this.refreshLayout = refreshLayout;
    }
}
