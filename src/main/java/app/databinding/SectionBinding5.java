/*
 * Typed binding for a section layout that exposes no views by reference, only three bindable
 * inputs: a ModuleViewModel, a title string and a SectionItem. Callers inflate it with one of the
 * static helpers and then supply the inputs through the abstract setters the concrete subclass
 * implements. No getters are declared, so the values cannot be read back from here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionBinding5 extends ViewDataBinding {
    @Bindable
    protected ModuleViewModel moduleViewModel;

    @Bindable
    protected String title;

    @Bindable
    protected SectionItem sectionItem;

    protected SectionBinding5(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

    public abstract void setSectionItem(@Nullable SectionItem sectionItem);

    /**
     * Delegates with the default binding component from DataBindingUtil.
     */
    @NonNull
    public static SectionBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the fixed layout id is bound to this class; otherwise a
        // ClassCastException is raised.
        return (SectionBinding5) ViewDataBinding.inflateInternal(inflater, 2131558639, root, attachToRoot, component);
    }
}
