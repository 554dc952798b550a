/*
 * Holds the views of a popup list: a close button, a nested ItemInfoBinding2, a dim view, a
 * RecyclerView, a SwipeRefreshLayout and an OtherPopup view. The concrete subclass passes them in,
 * and they are stored once in final fields; no variables or inflate methods are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.views.option.OtherPopup;

public abstract class OtherPopupListBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    /**
     * Typed as a binding, not a view, so its views are reached through its own fields.
     */
    public final ItemInfoBinding2 includedToolbar;
    public final View dimView;
    public final RecyclerView rvModule;
    public final SwipeRefreshLayout refreshLayout;
    public final OtherPopup popup;

    protected OtherPopupListBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton, ItemInfoBinding2 includedToolbar, View dimView, RecyclerView rvModule, SwipeRefreshLayout refreshLayout, OtherPopup popup) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.includedToolbar = includedToolbar;
        this.dimView = dimView;
        this.rvModule = rvModule;
        this.refreshLayout = refreshLayout;
        this.popup = popup;
    }
}
