/*
 * Holds the view references for a list screen: a header with title, subtitle, count and status
 * texts, a RecyclerView inside a SwipeRefreshLayout, empty and overlay views, a container and a
 * floating button. The class declares no variables, so the views are driven directly by whoever
 * holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainListBinding extends ViewDataBinding {
    public final FrameLayout containerView;
    public final ConstraintLayout contentLayout;
    public final TextView countView;
    public final View emptyView;
    public final FloatingActionButton fab;
    public final ConstraintLayout headerLayout;
    public final RecyclerView listView;
    public final View overlayView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Each argument is stored in the matching final field; the subclass must pass the views in
     * this parameter order.
     */
    protected MainListBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, View overlayView, FrameLayout containerView, ConstraintLayout contentLayout, ConstraintLayout headerLayout, View emptyView, TextView titleView, TextView subtitleView, TextView countView, TextView statusView, RecyclerView listView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.overlayView = overlayView;
        this.containerView = containerView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.emptyView = emptyView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.statusView = statusView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }
}
