/*
 * Abstract binding base for a filter item layout with a root layout and a list view. It declares
 * twelve variable fields, five of which have abstract setters here, plus static inflate methods
 * that build the binding from a layout resource. A generated subclass supplies the setters and the
 * binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterItemBinding extends ViewDataBinding {

    /**
     * The primitive fields start at false and 0 and the reference fields start null until their
     * setters run.
     */
    protected String mTitle;
    protected boolean mEnabled;
    protected boolean mSelected;
    protected int mPosition;
    protected boolean mExpanded;
    protected String mDescription;
    protected ClickVMEvent mClickEvent;
    protected FilterItemData mFilterItem;
    protected ClickViewModel mClickViewModel;
    protected ModuleViewModel mModuleViewModel;
    protected String mLabel;
    protected String mSubtitle;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView listView;

    protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.listView = listView;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setSelected(boolean selected);

    public abstract void setExpanded(boolean expanded);

    public abstract void setFilterItem(FilterItemData filterItem);

    public abstract void setTitle(String title);

    /**
     * Uses DataBindingUtil's default component when the caller passes none.
     */
    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout resource id is passed straight to inflateInternal, and attachToRoot decides
        // whether the new view is added to root.
        return (FilterItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558532, root, attachToRoot, component);
    }


}
