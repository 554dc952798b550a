/*
 * Exposes the views of a wish-group layout: a nested binding for an included header, a
 * WishGroupListView, a RecyclerView, a close button and a SwipeRefreshLayout.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.shopping.wish.presentation.goods.WishGroupListView;

public abstract class WishGroupBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The header is itself a binding object for an included layout, not a view, and its views are
     * reached through its own fields.
     */
    public final ImageTextBinding6 header;

    public final WishGroupListView wishGroupList;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.ImageButton closeButton;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * All five references are final and set once from the arguments, in parameter order.
     */
    protected WishGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageTextBinding6 header
        , WishGroupListView wishGroupList
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ImageButton closeButton
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.wishGroupList = wishGroupList;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
        this.refreshLayout = refreshLayout;
    }

}
