/*
 * Abstract binding with no inflate helper and no variables. The constructor stores the
 * RecyclerView once, and the final field never changes after that.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a single RecyclerView field named rvCategory.
 */
public abstract class RecyclerOnlyBinding3 extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvCategory;

    protected RecyclerOnlyBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvCategory
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvCategory = rvCategory;
    }
}
