/*
 * Holds the single image view of a section item and three variables (title, item and module view
 * model) that a concrete subclass receives through the abstract setters. inflate creates the
 * binding from a fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionImageBinding extends ViewDataBinding {
    public final ImageView image;

    /**
     * These values are protected so the subclass that implements the three setters can store them
     * and read them while binding. Each stays null until it is set.
     */
    protected String mSectionTitle;
    protected SectionItem mSectionItem;
    protected ModuleViewModel mModuleViewModel;

    protected SectionImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image
    ) {
        // Stores the image view after the superclass records the component, root and
        // observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
    /**
     * Each of these three setters matches one protected field. The subclass decides what each one
     * refreshes.
     */
    public abstract void setSectionTitle(String sectionTitle);
    public abstract void setSectionItem(SectionItem sectionItem);
    public abstract void setModuleViewModel(ModuleViewModel moduleViewModel);
    public static SectionImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SectionImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates this class's fixed layout resource and casts the result to this type.
        return (SectionImageBinding) ViewDataBinding.inflateInternal(inflater, 2131559131, root, attachToRoot, component);
    }
}
