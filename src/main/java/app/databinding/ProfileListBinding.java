/*
 * Holds the layout's one RecyclerView and the two variables a concrete subclass binds: the
 * ConfigManager item listener and the ProfileViewModel. Both variables start null and are set only
 * through the abstract setters. The three-argument inflate supplies the default binding component
 * and delegates to the four-argument form, which inflates profile_list through inflateInternal and
 * casts the result.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.util2.ConfigManager;
import net.sytador.common.menu.viewmodel.ProfileViewModel;

/**
 * Base for the menu screens' list (layout profile_list): one RecyclerView, with the profile view
 * model and the link provider it is bound to.
 */
public abstract class ProfileListBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @androidx.annotation.Nullable
    protected ConfigManager itemListener;
    @androidx.annotation.Nullable
    protected ProfileViewModel viewModel;

    /**
     * The list arrives already found by the subclass, and the local field count goes to
     * ViewDataBinding unchanged.
     */
    protected ProfileListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Implemented by the concrete binding, which decides whether a new listener triggers a rebind.
     */
    public abstract void setItemListener(@Nullable ConfigManager itemListener);
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @NonNull
    public static ProfileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (ProfileListBinding) ViewDataBinding.inflateInternal(inflater, app.R.layout.profile_list, root, attachToRoot, component);
    }
}
