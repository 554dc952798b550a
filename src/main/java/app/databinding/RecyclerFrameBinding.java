/*
 * Exposes a RecyclerView, an empty-state View and a FrameLayout container from an inflated layout
 * with no variables, so callers toggle the empty view and feed the list themselves. Both inflate
 * overloads lead to inflateInternal with one fixed layout resource id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFrameBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final View emptyView;
    public final FrameLayout container;

    protected RecyclerFrameBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                   final RecyclerView recyclerView, final View emptyView, final FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.container = container;
    }

    public static RecyclerFrameBinding inflate(final LayoutInflater inflater,
                                               final ViewGroup root, final boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null unless the app registered
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerFrameBinding inflate(final LayoutInflater inflater,
                                               final ViewGroup root, final boolean attachToRoot,
                                               final Object bindingComponent) {
        // With attachToRoot true the result is added to root; with false root only lends its
        // layout parameters.
        return inflateInternal(inflater, 2131559147, root, attachToRoot,
                bindingComponent);
    }
}
