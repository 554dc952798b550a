/*
 * Holds the image, two text views and container of a brand filter row, along with the variable
 * values that a concrete subclass binds into them. Callers get an instance from inflate and pass
 * data in through the abstract setters. getBrandData reads back whatever is stored in mBrandData.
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

import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO;

public abstract class FilterBrandBinding2 extends ViewDataBinding {
    public final ImageView brandImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout container;

    /**
     * These values are protected so the subclass that implements the setters can write them and
     * read them while binding. Only brand data, expanded, filtered and brand name have setters
     * declared here.
     */
    protected MoveFilterBrandDataVO mBrandData;
    protected boolean mExpanded;
    protected ClickVMEvent mClickEvent;
    protected int mPosition;
    protected boolean mFiltered;
    protected String mBrandName;
    protected String mCategoryName;
    protected ClickViewModel mClickViewModel;
    protected ModuleViewModel mModuleViewModel;
    protected String mSearchKeyword;
    protected String mSortType;

    /**
     * Keeps only the view references. The superclass records the binding component, the root view
     * and how many local fields are observed.
     */
    protected FilterBrandBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView brandImage
            , TextView titleText
            , TextView subtitleText
            , ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandImage = brandImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }
    public abstract void setBrandData(MoveFilterBrandDataVO brandData);
    public abstract void setExpanded(boolean expanded);
    public abstract void setFiltered(boolean filtered);
    public abstract void setBrandName(String name);
    /**
     * Returns the field unchanged, which is null until a subclass stores a value.
     */
    public MoveFilterBrandDataVO getBrandData() {
        return mBrandData;
    }
    /**
     * Passes DataBindingUtil's default component, so this behaves like the four-argument overload
     * called with that component.
     */
    public static FilterBrandBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FilterBrandBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates this class's fixed layout resource. The cast relies on that layout's binding
        // being a subclass of this type.
        return (FilterBrandBinding2) ViewDataBinding.inflateInternal(inflater, 2131558955, root, attachToRoot, component);
    }
}
