/*
 * Base binding for a menu section with a RecyclerView and a title. It also holds a ConfigManager
 * and a MenuViewModel, whose abstract setters a subclass implements. The two inflate overloads
 * build the binding from a fixed layout; the shorter one fills in the default binding component.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.util2.ConfigManager;

public abstract class MenuListBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView menuList;
    @androidx.annotation.NonNull
    public final android.widget.TextView menuTitle;
    // variables
    @androidx.annotation.Nullable
    protected ConfigManager mMenuData;
    @androidx.annotation.Nullable
    protected net.sytador.common.menu.viewmodel.MenuViewModel mViewModel;

    protected MenuListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView menuList, android.widget.TextView menuTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuList = menuList;
        this.menuTitle = menuTitle;
    }
    public abstract void setMenuData(@Nullable ConfigManager menuData);
    public abstract void setViewModel(@Nullable net.sytador.common.menu.viewmodel.MenuViewModel viewModel);
    @NonNull
    public static MenuListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The cast throws ClassCastException if the inflated layout yields a different binding
        // class. With attachToRoot true and a non-null root, the new view is added to root.
        return (MenuListBinding) ViewDataBinding.inflateInternal(inflater, 2131558651, root, attachToRoot, component);
    }

}
