package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of a horizontal goods row: only the list the holder fills.
 */
public abstract class ShopItemListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected ShopItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
