/*
 * Abstract binding for single_recycler that exposes its one RecyclerView. inflate builds the
 * concrete binding through the library's default binding component, so the list is ready for an
 * adapter once inflate returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import net.sytador.common.R;

/**
 * The binding of single_recycler (no variables): one list. SingleRecyclerBindingImpl is the
 * concrete binding.
 */
public abstract class SingleRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerList;

    protected SingleRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerList) {
        super(bindingComponent, root, localFieldCount);
        // The list view is handed in by the concrete binding's view mapping.
        this.recyclerList = recyclerList;
    }

    @NonNull
    public static SingleRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. With false, root, which may
        // then be null, only supplies layout params.
        return ViewDataBinding.<SingleRecyclerBinding>inflateInternal(inflater, R.layout.single_recycler, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
