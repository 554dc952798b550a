/*
 * Binding for a filter panel with brand and category RecyclerViews, two dividers, an empty-state
 * group and text, and an included FilterSearchBinding4 footer. It carries many variables, from the
 * search keyword and sort order to the click and module view models. Setters are declared only for
 * expanded, loading, visible, brandFilter and filterTitle, and a concrete subclass implements them
 * to push values into the views when bindings execute. Both inflate overloads end in
 * inflateInternal with one fixed layout resource id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.move.domain.models.srp.MoveFilterBrandVO;

public abstract class MoveFilterBinding2 extends ViewDataBinding {

    public final RecyclerView brandList;
    public final RecyclerView categoryList;
    public final View topDivider;
    public final View bottomDivider;
    public final Group emptyGroup;
    public final TextView emptyText;
    public final ConstraintLayout rootLayout;
    /**
     * The binding of an included layout, so the footer's own views are reached through this object
     * rather than through fields here.
     */
    public final FilterSearchBinding4 footerBinding;
    /**
     * Variables without a setter in this class keep their defaults (null, false or zero) unless a
     * subclass assigns them.
     */
    protected String searchKeyword;
    protected String selectedCategory;
    protected int selectedCount;
    protected MoveFilterBrandVO brandFilter;
    protected boolean allSelected;
    protected boolean visible;
    protected String sortOrder;
    protected ClickVMEvent clickEvent;
    protected boolean expanded;
    protected boolean loading;
    protected ClickViewModel clickViewModel;
    protected String filterTitle;
    protected ModuleViewModel moduleViewModel;

    protected MoveFilterBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                 final RecyclerView brandList, final RecyclerView categoryList, final View topDivider,
                                 final View bottomDivider, final Group emptyGroup, final TextView emptyText,
                                 final ConstraintLayout rootLayout, final FilterSearchBinding4 footerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandList = brandList;
        this.categoryList = categoryList;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.emptyGroup = emptyGroup;
        this.emptyText = emptyText;
        this.rootLayout = rootLayout;
        this.footerBinding = footerBinding;
    }

    public static MoveFilterBinding2 inflate(final LayoutInflater inflater,
                                             final ViewGroup root, final boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which stays null unless the
        // app registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MoveFilterBinding2 inflate(final LayoutInflater inflater,
                                             final ViewGroup root, final boolean attachToRoot,
                                             final Object bindingComponent) {
        return inflateInternal(inflater, 2131558945, root, attachToRoot,
                bindingComponent);
    }

    public abstract void setExpanded(final boolean expanded);

    public abstract void setLoading(final boolean loading);

    public abstract void setVisible(final boolean visible);

    public abstract void setBrandFilter(MoveFilterBrandVO brandFilter);

    public abstract void setFilterTitle(String filterTitle);

    /**
     * Returns the stored field as is, so the result is null until something assigns brandFilter.
     */
    public MoveFilterBrandVO getBrandFilter() {
        return brandFilter;
    }

}
