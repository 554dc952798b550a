/*
 * Abstract binding for a layout of a ConstraintLayout, two plain Views, an ImageView and a
 * TextView. Callers create it through the static inflate methods and then supply a FilterItemData
 * and a selected value through abstract setters that a concrete subclass implements. getFilterItem
 * and getSelectedValue return the protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;

public abstract class FilterItemBinding6 extends ViewDataBinding {

    /**
     * Variables kept for the subclass's bindings; of these, only filterItem and selectedValue have
     * public accessors here.
     */
    protected String label;
    protected String selectedValue;
    protected int position;
    protected String title;
    protected ClickVMEvent clickEvent;
    protected FilterItemData filterItem;
    protected String value;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View badge;
    protected FilterItemBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , View divider
        , ImageView thumbnail
        , TextView titleText
        , View badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.badge = badge;
    }
    /**
     * Returns the field as is, so it is null unless a setter or subclass has assigned it.
     */
    @Nullable
    @Bindable
    public FilterItemData getFilterItem() {
        return filterItem;
    }
    public abstract void setFilterItem(@Nullable FilterItemData filterItem);
    public abstract void setSelectedValue(@Nullable java.lang.String selectedValue);
    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    @NonNull
    public static FilterItemBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilterItemBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding inflateInternal returns is a FilterItemBinding6; any
        // other binding throws ClassCastException.
        return (FilterItemBinding6) ViewDataBinding.inflateInternal(inflater, 2131558563, root, attachToRoot, bindingComponent);
    }

    public String getSelectedValue() {
        return selectedValue;
    }
}
