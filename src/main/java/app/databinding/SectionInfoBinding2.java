/*
 * Abstract data binding for a section info layout with a title, a subtitle, a close button and a
 * divider inside a relative layout. Subclasses implement the two setters that store the section
 * item and the module view model. The static inflate methods create the concrete binding for the
 * layout resource, and the getter returns the stored view model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionInfoBinding2 extends ViewDataBinding {

    @Bindable
    protected SectionInfoItem sectionInfoItem;
    @Bindable
    protected ModuleViewModel moduleViewModel;
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitleView;

    protected SectionInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, TextView titleView, ImageButton closeButton, View divider,
            TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;

        this.titleView = titleView;

        this.closeButton = closeButton;

        this.divider = divider;

        this.subtitleView = subtitleView;

    }

    public abstract void setSectionInfoItem(@Nullable SectionInfoItem item);
    public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

    @Nullable
    public ModuleViewModel getModuleViewModel() {
        return moduleViewModel;
    }

    @NonNull
    public static SectionInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null unless one was set with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("deprecation")
    @NonNull
    public static SectionInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and lets DataBindingUtil pick the concrete binding
        // class registered for that resource; the cast holds because that class extends this one.
        // With attachToRoot true, the inflated view is added to root.
        return (SectionInfoBinding2)ViewDataBinding.<SectionInfoBinding2>inflateInternal(inflater, 2131559179, root, attachToRoot, bindingComponent);
    }

}
