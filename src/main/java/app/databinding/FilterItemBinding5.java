/*
 * Abstract binding for a filter row made of name and count TextViews, a divider and a line view,
 * placed between start and end guidelines. It holds many bindable fields: a label, the
 * FilterItemData, six boolean states, a position, three strings, click and module view models and
 * a click event. Abstract setters are declared only for the label, the filter item and the six
 * booleans, and getters only for expanded and visible. Instances come from the static inflate
 * methods, which load a fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterItemBinding5 extends ViewDataBinding {
    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final View lineView;
    @Bindable
    protected String label;
    @Bindable
    protected FilterItemData filterItem;
    @Bindable
    protected boolean selected;

    @Bindable
    protected boolean enabled;

    @Bindable
    protected boolean visible;

    @Bindable
    protected boolean highlighted;
    @Bindable
    protected boolean expanded;
    /**
     * position, the three strings and the view model and event fields below have no setter
     * declared in this class.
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
    @Bindable
    protected boolean checked;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView countView;


    public abstract void setLabel(@Nullable String Label);

    public abstract void setSelected(boolean Selected);

    public abstract void setExpanded(boolean Expanded);

    public abstract void setEnabled(boolean Enabled);

    public abstract void setVisible(boolean Visible);

    public abstract void setHighlighted(boolean Highlighted);

    public abstract void setChecked(boolean Checked);

    /**
     * Views are taken in name, divider, count, line, start guideline, end guideline order and each
     * goes to its matching final field; a subclass must pass them in exactly this order.
     */
    protected FilterItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
            , TextView nameView, View dividerView, TextView countView
            , View lineView, Guideline startGuideline, Guideline endGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.dividerView = dividerView;
        this.countView = countView;
        this.lineView = lineView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    public abstract void setFilterItem(@Nullable FilterItemData FilterItem);

    @NonNull
    public static FilterItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the fixed layout resource and casts the binding created for it; the cast fails
        // at runtime if that layout is bound to another class.
        return (FilterItemBinding5) ViewDataBinding.<FilterItemBinding5>inflateInternal(inflater, 2131558534, root, attachToRoot, bindingComponent);
    }

    /**
     * Plain reads of the bindable fields, with no notification or rebind.
     */
    public boolean getExpanded() {
        return expanded;
    }

    public boolean getVisible() {
        return visible;
    }
}
