/*
 * Abstract holder of the strip's single RecyclerView, which the subclass constructor takes from
 * its mapped slots and stores in the public final field that callers use.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The WelteNor horizontal category strip: one list. It declares no variables.
 */
public abstract class WelteNorCategoryListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected WelteNorCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
