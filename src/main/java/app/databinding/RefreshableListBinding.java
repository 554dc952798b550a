/*
 * Abstract binding for a ConstraintLayout that holds a SwipeRefreshLayout, a RecyclerView, a
 * loading ImageView and an included empty-state binding. It declares no bindable variables, and
 * the constructor stores each view as passed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * This is an included layout's binding, so its inner views are reached through this object.
     */
    @NonNull
    public final ItemInfoBinding2 emptyState;
    @NonNull
    public final ImageView loadingAnimation;
    @NonNull
    public final RecyclerView rvModule;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected RefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ItemInfoBinding2 emptyState
        , ImageView loadingAnimation
        , RecyclerView rvModule
        , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.emptyState = emptyState;
        this.loadingAnimation = loadingAnimation;
        this.rvModule = rvModule;
        this.refreshLayout = refreshLayout;
    }
}
