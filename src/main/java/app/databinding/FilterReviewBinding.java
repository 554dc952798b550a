/*
 * Abstract binding for one row of a review filter list, holding a divider and a container view
 * plus the values the layout binds: position, review data, selection state, texts, click handling
 * and module view model. Callers inflate it through the static inflate methods and push values
 * through the abstract setters. The concrete subclass stores each value in its protected field and
 * applies it to the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.move.domain.models.srp.MoveFilterReviewDataVO;

public abstract class FilterReviewBinding extends ViewDataBinding {
    /**
     * These protected fields hold the latest bound values. Each keeps its Java default (0, null or
     * false) until the matching setter stores something.
     */
    protected int mPosition;
    protected MoveFilterReviewDataVO mReviewData;
    protected boolean mIsSelected;
    protected String mTitle;
    protected String mSubtitle;
    protected String mSearchKeyword;
    protected ClickVMEvent mClickEvent;
    protected ClickViewModel mClickViewModel;
    protected ModuleViewModel mModuleViewModel;
    protected boolean mFirstGoodsLayout;
    protected String mLabel;
    public final View divider;
    public final ConstraintLayout container;

    protected FilterReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.container = container;
    }

    public abstract void setReviewData(MoveFilterReviewDataVO reviewData);

    /**
     * Returns whatever the subclass last stored from setReviewData, or null if it has not been
     * called yet.
     */
    public MoveFilterReviewDataVO getReviewData() {
        return mReviewData;
    }

    public abstract void setIsSelected(boolean isSelected);

    public abstract void setSearchKeyword(String searchKeyword);

    public abstract void setFirstGoodsLayout(boolean firstGoodsLayout);

    public abstract void setLabel(String label);

    /**
     * Same as the four-argument overload, but uses the default DataBindingComponent set through
     * DataBindingUtil.
     */
    public static FilterReviewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates this binding's fixed layout resource and returns the matching
     * concrete binding. It adds the new view to root only when attachToRoot is true, and otherwise
     * only uses root for layout parameters.
     */
    public static FilterReviewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131558959, root, attachToRoot, bindingComponent);
    }

}
