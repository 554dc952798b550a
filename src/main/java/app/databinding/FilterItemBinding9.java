/*
 * Binding for a filter row: seven views held in final fields and one FilterData variable. A
 * subclass implements setFilterData, and getFilterData returns the protected filterData field,
 * which stays null until something assigns it. The static inflate overloads create the binding
 * from one fixed layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterData;

public abstract class FilterItemBinding9 extends ViewDataBinding {
    protected FilterData filterData;
    public final RelativeLayout container;
    public final View divider;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView priceText;
    public final TextView countText;
    public final View bottomDivider;

    protected FilterItemBinding9(Object bindingComponent, View root, int localFieldCount, RelativeLayout container, View divider, TextView titleText, ImageView iconImage, TextView priceText, TextView countText, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.divider = divider;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.countText = countText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Implemented by the generated subclass; this base class never assigns filterData itself.
     */
    public abstract void setFilterData(FilterData filterData);

    public FilterData getFilterData() {
        return this.filterData;
    }

    public static FilterItemBinding9 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FilterItemBinding9 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the fixed layout id into root and returns a generic binding,
        // which is cast here. attachToRoot decides whether the inflated view is added to root.
        return (FilterItemBinding9) ViewDataBinding.inflateInternal(inflater, 2131558542, root, attachToRoot, component);
    }
}
