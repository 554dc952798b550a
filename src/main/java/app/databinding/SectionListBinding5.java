/*
 * Abstract binding for a titled section backed by a RecyclerView, carrying a section item, a
 * module view model and a title. Callers inflate it, then call the setters, and the concrete
 * subclass stores each value in its field and binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionListBinding5 extends ViewDataBinding {
    /**
     * No setter is declared for this field, so only the subclass assigns it.
     */
    protected SectionItem mSectionItem;
    protected ModuleViewModel mModuleViewModel;
    protected String mTitle;
    public final RecyclerView list;

    protected SectionListBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    /**
     * The subclass keeps the model in mModuleViewModel for its bindings to read.
     */
    public abstract void setModuleViewModel(ModuleViewModel moduleViewModel);

    public abstract void setTitle(String title);

    /**
     * Delegates with the default DataBindingComponent.
     */
    public static SectionListBinding5 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates this binding's layout resource through inflateInternal and creates the concrete
     * binding with list already resolved.
     */
    public static SectionListBinding5 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131559162, root, attachToRoot, bindingComponent);
    }
}
