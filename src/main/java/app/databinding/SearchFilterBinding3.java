/*
 * Abstract base for a search filter binding. It exposes dividers, a filter container, keyword and
 * price inputs with their labels, and clear, close and overlay views as public final fields.
 * Protected fields hold values for subclasses to bind: texts, a label, a count, flags, click and
 * module view models, and filter price data. Nine abstract setters form the input surface that
 * subclasses implement. getIsSearchOpen is the one method that reads this state, and inflation
 * goes through the data binding library, with the default component unless one is passed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchFilterBinding3 extends ViewDataBinding {

    public final android.view.View topDivider;
    public final android.view.View bottomDivider;
    public final android.widget.FrameLayout filterContainer;
    public final android.view.View clearView;
    public final net.sytador.common.views.filter.CustomEditText keywordInput;
    public final android.widget.TextView keywordLabel;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View overlayView;
    public final net.sytador.common.views.filter.CustomEditText priceInput;
    public final android.widget.TextView priceLabel;
    public final android.view.View closeView;
    /**
     * These protected fields start at Java defaults (null, false or 0) until a subclass stores
     * values in them.
     */
    protected String mSecondText;
    protected net.sytador.common.main.viewmodel.ClickVMEvent mClickEvent;
    protected boolean mFlagThree;
    protected int mCount;
    protected String mLabel;
    protected String mFirstText;
    protected net.sytador.common.module.viewmodel.ModuleViewModel mModuleViewModel;
    protected net.sytador.common.searchresult.data.FilterPriceData mFilterPriceData;
    protected boolean mFlagTwo;
    protected String mThirdText;
    protected boolean mSearchOpen;
    protected net.sytador.common.main.viewmodel.ClickViewModel mClickViewModel;
    protected boolean mFlagOne;

    /**
     * The parameter order differs from the field declaration order, with closeView coming fifth.
     * Each argument is still stored into the field of the same name, so callers must pass views in
     * this parameter order.
     */
    protected SearchFilterBinding3(Object bindingComponent, View root, int localFieldCount
        , android.view.View topDivider
        , android.view.View bottomDivider
        , android.widget.FrameLayout filterContainer
        , android.view.View clearView
        , android.view.View closeView
        , net.sytador.common.views.filter.CustomEditText keywordInput
        , android.widget.TextView keywordLabel
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.view.View overlayView
        , net.sytador.common.views.filter.CustomEditText priceInput
        , android.widget.TextView priceLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.filterContainer = filterContainer;
        this.clearView = clearView;
        this.closeView = closeView;
        this.keywordInput = keywordInput;
        this.keywordLabel = keywordLabel;
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.priceInput = priceInput;
        this.priceLabel = priceLabel;
    }
    public abstract void setKeyword(String keyword);
    public abstract void setFirstText(String firstText);
    public abstract void setHint(String hint);
    public abstract void setLoading(boolean flag);
    public abstract void setEnabledState(boolean enabledState);
    public abstract void setVisibleState(boolean isVisible);
    public abstract void setSelectedState(boolean selectedState);
    public abstract void setLabel(String label);
    public abstract void setCount(int count);
    /**
     * Returns false until a subclass sets mSearchOpen, because a boolean field defaults to false.
     */
    public boolean getIsSearchOpen() {
        return mSearchOpen;
    }
    public static SearchFilterBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchFilterBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The integer is the layout resource given to inflateInternal. The cast requires the
        // binding for that layout to extend this class.
        return (SearchFilterBinding3) ViewDataBinding.inflateInternal(inflater, 2131558662, root, attachToRoot, component);
    }
}
