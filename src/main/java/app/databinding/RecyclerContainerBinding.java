/*
 * Abstract binding base for a container with a title, a list, a divider, a frame layout and a
 * nested header binding. It also offers static inflate methods that build it from a layout
 * resource. It declares no variables, so a subclass only has to map views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * headerView is the binding of a nested filter_item_search layout, not a plain view. Reach its views
 * through it.
 */
public abstract class RecyclerContainerBinding extends ViewDataBinding {

    public final android.widget.TextView titleView;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final FilterSearchBinding3 headerView;
    public final android.view.View dividerView;
    public final android.widget.FrameLayout containerLayout;

    protected RecyclerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , androidx.recyclerview.widget.RecyclerView listView
        , FilterSearchBinding3 headerView
        , android.view.View dividerView
        , android.widget.FrameLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.listView = listView;
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.containerLayout = containerLayout;
    }

    /**
     * Falls back to DataBindingUtil's default component.
     */
    public static RecyclerContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates this layout id and returns its generated binding; the cast
        // succeeds only if that binding extends this class.
        return (RecyclerContainerBinding) ViewDataBinding.inflateInternal(inflater, 2131558558, root, attachToRoot, component);
    }


}
