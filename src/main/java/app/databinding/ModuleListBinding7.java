/*
 * Typed view holder for a titled list module: a RecyclerView inside a LinearLayout container, with
 * a title string, a ModuleViewModel and a ClickViewModel as bindable inputs. It is created through
 * the static inflate methods and then filled through setTitle and setModuleViewModel, which the
 * concrete subclass implements. The getters return the stored title and module view model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleListBinding7 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout listContainer;
    @Bindable
    protected String title;

    @Bindable
    protected ModuleViewModel moduleViewModel;

    /**
     * No setter or getter is declared for this field here, so only the concrete subclass can
     * assign or read it.
     */
    @Bindable
    protected ClickViewModel clickViewModel;

    protected ModuleListBinding7(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull RecyclerView recyclerView,
        @NonNull LinearLayout listContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.listContainer = listContainer;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

    /**
     * Delegates with the default binding component from DataBindingUtil.
     */
    @NonNull
    public static ModuleListBinding7 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModuleListBinding7 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the fixed layout id is bound to this class; otherwise it throws a
        // ClassCastException.
        return (ModuleListBinding7) ViewDataBinding.inflateInternal(inflater, 2131558796, root, attachToRoot, component);
    }

    public ModuleViewModel getModuleViewModel() {
        return moduleViewModel;
    }

    public String getTitle() {
        return title;
    }
}
