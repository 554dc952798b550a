/*
 * Base binding for a filter screen: a list, a sort bar and a filter panel, with the bar and panel
 * held as nested bindings inside a root layout and a container. inflate builds it from a fixed
 * layout resource and returns the concrete subclass. State flags and filter data reach the views
 * through the subclass's setters, while keyword is stored here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterListBinding extends ViewDataBinding {
    protected ModuleViewModel moduleViewModel;
    protected boolean checked;
    protected String title;
    protected ClickVMEvent clickEvent;
    protected String hint;
    protected boolean enabled;
    protected boolean expanded;
    protected boolean visible;
    protected String keyword;
    protected String subtitle;
    protected int count;
    protected FilterData filterData;
    protected ClickViewModel clickViewModel;
    /**
     * The FrameLayout that sits next to the nested bindings; the subclass decides what goes in it.
     */
    public final FrameLayout containerView;
    /**
     * Nested binding for the filter panel; its variables are set on it directly, not through this
     * class.
     */
    public final FilterItemBinding5 filterPanelView;
    public final RecyclerView listView;
    public final ConstraintLayout rootLayout;
    public final FilterItemSearchBinding sortBarView;

    /**
     * Only these fields get abstract setters here; keyword gets a plain setter at the end. Fields
     * such as hint, subtitle and count can only be written by subclasses.
     */
    public abstract void setChecked(boolean checked);

    public abstract void setEnabled(boolean enabled);

    public abstract void setExpanded(boolean expanded);

    public abstract void setFilterData(FilterData filterData);

    public abstract void setTitle(String title);

    public abstract void setVisible(boolean visible);

    protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView, ConstraintLayout rootLayout, FilterItemSearchBinding sortBarView, FilterItemBinding5 filterPanelView, FrameLayout containerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.rootLayout = rootLayout;
        this.sortBarView = sortBarView;
        this.filterPanelView = filterPanelView;
        this.containerView = containerView;
    }

    /**
     * Uses the app-wide default binding component.
     */
    public static FilterListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FilterListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The layout resource must be registered to produce a subclass of this type, or the cast
        // throws ClassCastException.
        return (FilterListBinding) ViewDataBinding.inflateInternal(inflater, 2131558559, root, attachToRoot, _bindingComponent);
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public FilterData getFilterData() {
        return filterData;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Stores the value and asks for a rebind, so any expression the subclass bases on keyword is
     * refreshed on the next pass. No property-change notification is sent.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        requestRebind();
    }

    public boolean getVisible() {
        return visible;
    }
}
