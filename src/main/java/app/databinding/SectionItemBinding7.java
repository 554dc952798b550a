/*
 * Abstract binding with no view references, holding a SectionItem, a title and a ModuleViewModel
 * as protected fields that the abstract setters of a subclass fill. Callers obtain an instance
 * through the static inflate methods, which inflate one fixed layout resource and cast the result.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionItemBinding7 extends ViewDataBinding {
    // variables
    protected SectionItem mSectionItem;
    protected java.lang.String mTitle;
    protected ModuleViewModel mViewModel;

    protected SectionItemBinding7(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }



    public abstract void setSectionItem(SectionItem SectionItem);
    public abstract void setTitle(java.lang.String Title);
    public abstract void setViewModel(ModuleViewModel ViewModel);

    public static SectionItemBinding7 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SectionItemBinding7 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only when the binding for this fixed layout id extends
        // SectionItemBinding7.
        return (SectionItemBinding7)inflateInternal(inflater, 2131558636, root, attachToRoot, bindingComponent);
    }

}
