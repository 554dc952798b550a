/*
 * Abstract binding for a section item with a title view and a container layout, bound to a title,
 * a section item, a module view model and two Boolean flags. Subclasses implement the setters and
 * keep the values in the protected fields. inflate builds the binding from a fixed layout and
 * casts it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SectionItemBinding14 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.LinearLayout container;
    protected java.lang.String mTitle;
    protected net.sytador.common.data.models.module.SectionItem mSection;
    /**
     * These are Boolean wrappers, so each flag can be null as well as true or false.
     */
    protected Boolean mShowMore;
    protected net.sytador.common.module.viewmodel.ModuleViewModel mViewModel;
    protected Boolean mShowHeader;

    protected SectionItemBinding14(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleView, android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
    }
    public abstract void setTitle(@Nullable java.lang.String Title);
    public abstract void setSection(@Nullable net.sytador.common.data.models.module.SectionItem Section);
    public abstract void setShowMore(@Nullable Boolean ShowMore);
    public abstract void setShowHeader(@Nullable Boolean ShowHeader);
    @NonNull
    public static SectionItemBinding14 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the overload that inflates and casts.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionItemBinding14 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SectionItemBinding14)ViewDataBinding.inflateInternal(inflater, 2131558530, root, attachToRoot, component);
    }
}
