/*
 * Abstract data-binding holder for a filter row. It keeps final references to the row's views and
 * declares the filterData, selectedFlag and enabledFlag variables. setSelected and bindFilterData
 * are abstract, so a concrete subclass decides how these values reach the views. The static
 * inflate helpers have ViewDataBinding.inflateInternal build that subclass for the layout, after
 * which callers use the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BrandFilterBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.view.View touchArea;
    /**
     * This is a nested binding object of type FilterSearchBinding4, not a click listener. Its
     * views are reached through that binding.
     */
    @NonNull
    public final app.databinding.FilterSearchBinding4 listener;

    // variables

    protected net.sytador.common.data.models.searchresult.FilterData filterData;

    protected boolean selectedFlag;

    protected boolean enabledFlag;

    public abstract void setSelected(boolean selectedFlag);

    public abstract void bindFilterData(net.sytador.common.data.models.searchresult.FilterData filterData);

    /**
     * Only stores the view references that the concrete subclass passes in after mapping.
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    protected BrandFilterBinding(Object bindingComponent, View root, int localFieldCount, android.view.View divider, android.widget.ImageView iconView, android.widget.TextView labelView, android.widget.TextView countView, android.widget.TextView nameView, android.view.View touchArea, app.databinding.FilterSearchBinding4 listener) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.iconView = iconView;
        this.labelView = labelView;
        this.countView = countView;
        this.nameView = nameView;
        this.touchArea = touchArea;
        this.listener = listener;
    }

    @NonNull
    public static BrandFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default DataBindingComponent, so adapters registered there apply
        // to this inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrandFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout resolves to another binding class. When
        // attachToRoot is true, the inflated view is added to root.
        return (BrandFilterBinding) ViewDataBinding.inflateInternal(inflater, 2131558566, root, attachToRoot, component);
    }

    public net.sytador.common.data.models.searchresult.FilterData getFilterData() { return filterData; }

}
