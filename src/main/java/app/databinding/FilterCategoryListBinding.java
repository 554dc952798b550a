/*
 * Holds the filter category page's single list in a final field set once by the constructor, and
 * inflates filter_category_list through DataBindingUtil.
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

/**
 * The category list page of the filter popup (filter_category_list): one list that
 * FilterCategoryListFragment fills with its CategoryAdapter.
 */
public abstract class FilterCategoryListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected FilterCategoryListBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * DataBindingUtil returns the binding class registered for the layout, and returning it as
     * this type casts it. A layout bound by an unrelated class therefore fails with
     * ClassCastException.
     */
    @NonNull
    public static FilterCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.filter_category_list, root, attachToRoot);
    }
}
