/*
 * Abstract binding for a screen with a SwipeRefreshLayout and a RecyclerView. Its toolbar is an
 * included ImageTextBinding5, so the toolbar's views are reached through that nested binding. All
 * three are set once in the constructor, and the class has no variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final ImageTextBinding5 toolbar;
    @NonNull
    public final RecyclerView rvModule;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected SwipeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageTextBinding5 toolbar
        , RecyclerView rvModule
        , SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.rvModule = rvModule;
        this.refreshLayout = refreshLayout;
    }
}
