/*
 * Base type for a filter row binding: it holds an image, a title and a root view, plus the
 * variables a subclass binds into them. inflate builds the row from a fixed layout resource, and
 * the resulting object is the concrete subclass that implements the abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterItemBinding3 extends ViewDataBinding {
    protected String title;
    protected ClickVMEvent clickEvent;
    protected boolean expanded;
    protected boolean selected;
    protected String hint;
    protected int count;
    protected boolean enabled;
    protected String keyword;
    protected FilterItemData filterItem;
    protected ClickViewModel clickViewModel;
    protected ModuleViewModel moduleViewModel;
    protected String label;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    /**
     * Each setter is left to the concrete subclass; title, clickEvent, clickViewModel and
     * moduleViewModel have no setter declared here.
     */
    public abstract void setCount(int count);

    public abstract void setEnabled(boolean enabled);

    public abstract void setExpanded(boolean expanded);

    public abstract void setFilterItem(FilterItemData filterItemData);

    public abstract void setHint(String hint);

    public abstract void setKeyword(String keyword);

    public abstract void setLabel(String label);

    public abstract void setSelected(boolean selected);

    protected FilterItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns whatever setSelected last stored through the subclass, and false before any call.
     */
    public boolean isSelected() {
        return this.selected;
    }

    public FilterItemData getFilterItem() {
        return this.filterItem;
    }

    /**
     * Uses the app-wide default binding component.
     */
    public static FilterItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FilterItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The layout resource must be registered to produce a subclass of this type; otherwise the
        // cast throws ClassCastException.
        return (FilterItemBinding3) ViewDataBinding.inflateInternal(inflater, 2131558533, root, attachToRoot, _bindingComponent);
    }

    public int getCount() {
        return count;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public String getHint() {
        return hint;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLabel() {
        return label;
    }
}
