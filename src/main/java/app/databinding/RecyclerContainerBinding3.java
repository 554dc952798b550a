/*
 * Exposes a RecyclerView and its ConstraintLayout container and inflates the layout they come
 * from. There are no variables, so the list's adapter and data are set by whoever holds the
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContainerBinding3 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout container;

    protected RecyclerContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , ConstraintLayout container
    ) {
        // Stores the two views after the superclass records the component, root and observed-field
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }
    public static RecyclerContainerBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerContainerBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates this class's fixed layout resource and casts the result to this type.
        return (RecyclerContainerBinding3) ViewDataBinding.inflateInternal(inflater, 2131559007, root, attachToRoot, component);
    }
}
