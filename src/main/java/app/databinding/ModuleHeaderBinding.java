/*
 * Abstract binding for a header layout with title, subtitle and count TextViews and a divider.
 * Concrete subclasses implement the setters declared here and turn the bindable state into view
 * updates. Callers get an instance through inflate, which inflates a fixed layout through the
 * data-binding framework and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.view.BeautyStateCallback;
import net.sytador.common.module.viewmodel.ModuleViewModel;

/**
 * Holds seven bindable values. moduleView and the three tab flags (productSelected colours the
 * title, keywordSelected the subtitle, reviewSelected the count) have abstract setters
 * here, while the view model, count and text have none.
 */
public abstract class ModuleHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView countView;
    /**
     * No setter is declared for this field here, so only a subclass can assign it; otherwise it
     * stays null.
     */
    @Bindable
    protected ModuleViewModel mModuleViewModel;
    @Bindable
    protected BeautyStateCallback mModuleView;
    /**
     * All three flags default to false, so no tab counts as selected before a setter runs.
     */
    @Bindable
    protected boolean mReviewSelected;
    @Bindable
    protected boolean mKeywordSelected;
    @Bindable
    protected boolean mProductSelected;
    /**
     * Defaults to 0, and mText to null, until a subclass assigns them.
     */
    @Bindable
    protected int mCount;
    @Bindable
    protected String mText;

    protected ModuleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , View divider
        , TextView subtitleView
        , TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }
    public abstract void setModuleView(BeautyStateCallback moduleView);

    public abstract void setProductSelected(boolean productSelected);

    public abstract void setKeywordSelected(boolean keywordSelected);

    public abstract void setReviewSelected(boolean reviewSelected);

    @NonNull
    public static ModuleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overload that passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModuleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the framework's binding for this layout is not a
        // ModuleHeaderBinding.
        return (ModuleHeaderBinding)ViewDataBinding.inflateInternal(inflater, 2131558621, root, attachToRoot, component);
    }
}
