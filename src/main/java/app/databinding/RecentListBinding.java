/*
 * Abstract binding for a list screen that wraps a RecyclerView in a SwipeRefreshLayout, with a
 * RecentHeaderView, title, more and divider views, an icon and a separate empty-state
 * ConstraintLayout. Its one bindable value is a nullable Boolean refreshing, written through the
 * abstract setRefreshing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.views.RecentHeaderView;

public abstract class RecentListBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecentHeaderView headerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView moreView;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView listView;
    /**
     * Boxed, so it may be null as well as true or false.
     */
    @Bindable
    protected Boolean refreshing;


    public abstract void setRefreshing(@Nullable Boolean Refreshing);

    /**
     * The nine views arrive in root, icon, divider, header, list, refresh, title, more, empty
     * order and each is stored in its own final field.
     */
    protected RecentListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, ImageView iconView, View dividerView
            , RecentHeaderView headerView, RecyclerView listView, SwipeRefreshLayout refreshLayout
            , TextView titleView, TextView moreView, ConstraintLayout emptyLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.headerView = headerView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.moreView = moreView;
        this.emptyLayout = emptyLayout;
    }
}
