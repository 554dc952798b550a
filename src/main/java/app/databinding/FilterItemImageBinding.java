/*
 * Abstract binding for a filter row with an icon ImageView, a name TextView and its own
 * ConstraintLayout root field. Bindable state covers a label, the FilterItemData, selected and
 * enabled flags, a position, three strings, click and module view models and a click event.
 * Abstract setters exist only for selected, enabled, label and filterItem, and getters only for
 * filterItem, enabled, label and selected. The static inflate methods build it from a fixed layout
 * resource, the shorter form supplying the default binding component.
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
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterItemImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @Bindable
    protected String label;
    @NonNull
    public final TextView nameView;
    @Bindable
    protected FilterItemData filterItem;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    protected boolean selected;
    @Bindable
    protected boolean enabled;

    /**
     * position, the strings and the view model and event fields have no setter or getter in this
     * class.
     */
    @Bindable
    protected int position;

    @Bindable
    protected String title;

    @Bindable
    protected String subtitle;

    @Bindable
    protected String description;
    @Bindable
    protected ClickViewModel clickViewModel;
    @Bindable
    protected ModuleViewModel moduleViewModel;
    @Bindable
    protected ClickVMEvent clickEvent;

    public abstract void setSelected(boolean Selected);

    public abstract void setEnabled(boolean Enabled);


    public abstract void setLabel(@Nullable String Label);

    /**
     * Views arrive in icon, name, root order and are stored in the matching final fields.
     */
    protected FilterItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView, TextView nameView, ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
        this.rootLayout = rootLayout;
    }

    public abstract void setFilterItem(@Nullable FilterItemData FilterItem);

    /**
     * Getters return the last stored value directly and trigger no rebind.
     */
    public FilterItemData getFilterItem() {
        return this.filterItem;
    }

    @NonNull
    public static FilterItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FilterItemImageBinding) ViewDataBinding.<FilterItemImageBinding>inflateInternal(inflater, 2131558560, root, attachToRoot, bindingComponent);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public boolean getSelected() {
        return selected;
    }
}
