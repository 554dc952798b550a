/*
 * Abstract binding for a filter row whose only held view is a ConstraintLayout root. Its protected
 * fields cover click events, check and selection state, keyword, label, category name, subtitle,
 * position and the FilterItemData shown. Callers obtain an instance through the static inflate
 * methods, which inflate one fixed layout resource and cast the result, and then push values
 * through the abstract setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterItemBinding18 extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    protected ClickVMEvent mClickEvent;
    protected ClickViewModel mClickViewModel;
    protected boolean mChecked;
    protected java.lang.String mKeyword;
    protected java.lang.String mLabel;
    protected ModuleViewModel mModuleViewModel;
    protected java.lang.String mCategoryName;
    protected net.sytador.common.data.models.searchresult.FilterItemData mFilterItem;
    protected java.lang.String mSubtitle;
    protected int mPosition;
    protected boolean mSelected;

    protected FilterItemBinding18(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }



    /**
     * Returns whatever a subclass setter last stored in mFilterItem, or null if none has been
     * stored yet.
     */
    public FilterItemData getFilterItem() {
        return mFilterItem;
    }
    public abstract void setCategoryName(java.lang.String CategoryName);
    public abstract void setChecked(boolean Checked);
    public abstract void setFilterItem(FilterItemData FilterItem);
    public abstract void setPosition(int Position);
    /**
     * The setter name differs from the field mKeyword, so how this value is stored is decided by
     * the subclass.
     */
    public abstract void setSearchKeyword(java.lang.String SearchKeyword);
    public abstract void setSelected(boolean Selected);
    public abstract void setSubtitle(java.lang.String Subtitle);

    /**
     * Uses the default DataBindingComponent from DataBindingUtil; call the four-argument overload
     * to supply a different component.
     */
    public static FilterItemBinding18 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FilterItemBinding18 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the fixed layout resource id and binds it, and the cast
        // succeeds only if that layout's binding class extends this type.
        return (FilterItemBinding18)inflateInternal(inflater, 2131558663, root, attachToRoot, bindingComponent);
    }

}
