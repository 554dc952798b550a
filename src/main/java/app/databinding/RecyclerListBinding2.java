/*
 * Typed access to a single RecyclerView, with no variables and no inflate method.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        // Stores the list view after the superclass records the component, root and observed-field
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
