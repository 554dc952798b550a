/*
 * Stores the single RecyclerView passed in by the concrete subclass's constructor in a final
 * field; nothing else is bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    public final RecyclerView itemList;

    protected RecyclerViewBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
    }

}
