/*
 * Abstract binding for a module list with a recycler view, a divider and a more-text view, bound
 * to a title string and a module view model. Subclasses implement the two setters and keep the
 * values in the protected fields. The static inflate methods create the binding from a fixed
 * layout and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ModuleListBinding10 extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView moreText;
    /**
     * These are protected so a subclass's executeBindings can read the values that its setters
     * store.
     */
    protected java.lang.String mTitle;
    protected net.sytador.common.module.viewmodel.ModuleViewModel mViewModel;

    protected ModuleListBinding10(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView itemList, android.view.View divider, android.widget.TextView moreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.divider = divider;
        this.moreText = moreText;
    }
    public abstract void setTitle(@Nullable java.lang.String Title);
    public abstract void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ViewModel);
    @NonNull
    public static ModuleListBinding10 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so both overloads inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModuleListBinding10 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ModuleListBinding10)ViewDataBinding.inflateInternal(inflater, 2131558616, root, attachToRoot, component);
    }
}
