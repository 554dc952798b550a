/*
 * Exposes the one RecyclerView of best_seller_section_adapter to the concrete binding and its
 * callers. inflate loads that layout through DataBindingUtil, whose generic result is inferred as
 * this type.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

/**
 * The binding of best_seller_section_adapter (no variables): the list of one page of medium
 * categories. RecyclerListBinding14 is the concrete binding.
 */
public abstract class RecyclerBinding8 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass finds the list and passes it in; localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected RecyclerBinding8(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Root may be null when attachToRoot is false; with a root, the inflated view gets layout
     * params from it.
     */
    @NonNull
    public static RecyclerBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.best_seller_section_adapter, root, attachToRoot);
    }
}
