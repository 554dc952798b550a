/*
 * Abstract data-binding base for an item layout with a ConstraintLayout root and an icon. It holds
 * eleven bindable values that a concrete subclass turns into view updates. Only visible, loading,
 * categoryData and title get abstract setters here, so the other bindable fields can be assigned
 * only by a subclass. Callers get an instance through inflate, which returns the binding the
 * data-binding framework creates for a fixed layout, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.CategorysListData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class CategoryItemBinding3 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @Bindable
    protected CategorysListData mCategoryData;
    @Bindable
    protected ClickViewModel mClickViewModel;
    @Bindable
    protected ClickVMEvent mClickEvent;
    @Bindable
    protected ModuleViewModel mModuleViewModel;
    @Bindable
    protected int mPosition;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mLabel;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected String mDescription;
    @Bindable
    protected boolean mVisible;
    @Bindable
    protected boolean mLoading;

    protected CategoryItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
    }
    public abstract void setVisible(boolean visible);
    public abstract void setLoading(boolean loading);

    public abstract void setCategoryData(CategorysListData categoryData);
    /**
     * Returns the field as stored, so the result is null until a subclass assigns it.
     */
    public CategorysListData getCategoryData() {
        return mCategoryData;
    }

    public abstract void setTitle(String title);

    /**
     * Delegates to the four-argument overload with the default component registered in
     * DataBindingUtil, which is null unless one has been set.
     */
    @NonNull
    public static CategoryItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only when the framework's binding for this layout is a subclass of
        // this type; any other class throws ClassCastException.
        return (CategoryItemBinding3)ViewDataBinding.inflateInternal(inflater, 2131558561, root, attachToRoot, component);
    }
}
