/*
 * Binds a section item's button row: a more button inside a button layout, framed by top, left and
 * bottom dividers. A title, a section item and a module view model are its inputs, each with an
 * abstract setter that a subclass implements. The section item and the view model also have
 * getters that return the stored fields directly. The inflate overloads are the usual way to
 * create it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SectionItemBinding12 extends ViewDataBinding {
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final android.widget.Button moreButton;
    @NonNull
    public final android.widget.LinearLayout buttonLayout;

    @NonNull
    public final android.view.View leftDivider;
    @NonNull
    public final android.view.View bottomDivider;
    /**
     * Unlike the other two fields, mTitle has no getter.
     */
    protected String mTitle;
    protected net.sytador.common.data.models.module.SectionItem mSectionItem;
    protected net.sytador.common.module.viewmodel.ModuleViewModel mModuleViewModel;

    protected SectionItemBinding12(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View topDivider
        , android.widget.Button moreButton
        , android.widget.LinearLayout buttonLayout
        , android.view.View leftDivider
        , android.view.View bottomDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.moreButton = moreButton;
        this.buttonLayout = buttonLayout;
        this.leftDivider = leftDivider;
        this.bottomDivider = bottomDivider;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setSectionItem(@Nullable net.sytador.common.data.models.module.SectionItem sectionItem);
    /**
     * Returns null until a section item is stored, or when null was set.
     */
    @Nullable
    public net.sytador.common.data.models.module.SectionItem getSectionItem() {
        return mSectionItem;
    }
    public abstract void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel moduleViewModel);
    @Nullable
    public net.sytador.common.module.viewmodel.ModuleViewModel getModuleViewModel() {
        return mModuleViewModel;
    }
    @NonNull
    public static SectionItemBinding12 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This three-argument form is for callers that have no custom binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionItemBinding12 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so the layout must map to this binding class or the
        // cast throws.
        return (SectionItemBinding12)ViewDataBinding.inflateInternal(inflater, 2131559149, root, attachToRoot, component);
    }
}
