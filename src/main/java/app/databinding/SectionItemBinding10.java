/*
 * Abstract data binding for a section item layout: a constraint layout root with an icon view,
 * plus a bindable section item, module view model and title. Subclasses implement the three
 * setters, and the getters return whatever was last stored in the protected fields. The static
 * inflate methods build the concrete binding for the layout resource.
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

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionItemBinding10 extends ViewDataBinding {

    @Bindable
    protected SectionItem sectionItem;
    @Bindable
    protected ModuleViewModel moduleViewModel;
    @Bindable
    protected String title;
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout rootLayout;

    protected SectionItemBinding10(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;

        this.rootLayout = rootLayout;

    }

    public abstract void setTitle(@Nullable String title);
    public abstract void setSectionItem(@Nullable SectionItem item);
    public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

    @Nullable
    public SectionItem getSectionItem() {
        return sectionItem;
    }

    @NonNull
    public static SectionItemBinding10 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("deprecation")
    @NonNull
    public static SectionItemBinding10 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout resource passed here decides which concrete binding DataBindingUtil creates;
        // it must be a subclass of this type or the cast fails.
        return (SectionItemBinding10)ViewDataBinding.<SectionItemBinding10>inflateInternal(inflater, 2131559148, root, attachToRoot, bindingComponent);
    }

    public ModuleViewModel getModuleViewModel() {
        return moduleViewModel;
    }

    /**
     * Returns null until setTitle has stored a value.
     */
    public String getTitle() {
        return title;
    }
}
