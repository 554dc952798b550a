/*
 * Abstract binding for a list screen that stores a header view, a SwipeRefreshLayout, a
 * ConstraintLayout content area and a RecyclerView. Instances are created only through the static
 * inflate methods, which inflate one fixed layout resource and cast the resulting binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderListBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final net.sytador.common.views.HeaderView header;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * The views are passed positionally as header, refreshLayout, contentLayout, recyclerView, and
     * a subclass must keep that order.
     */
    protected HeaderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.sytador.common.views.HeaderView header
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }



    public static HeaderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only when the binding created for this fixed layout id extends
        // HeaderListBinding.
        return (HeaderListBinding)inflateInternal(inflater, 2131558576, root, attachToRoot, bindingComponent);
    }

}
