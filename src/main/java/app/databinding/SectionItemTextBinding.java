/*
 * Declares the bindings for a section list entry with a text label and an icon. A concrete
 * subclass implements the setters for the checked state, the section item and the title. Static
 * inflate helpers create the binding from its layout, and plain getters return the stored values.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionItemTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView icon;
    /**
     * Each slot stays null until the subclass setter writes it. The getters below return the slot
     * directly.
     */
    protected Boolean checked;
    protected SectionItem sectionItem;
    protected String title;
    protected ModuleViewModel viewModel;

    protected SectionItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView label
            , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.icon = icon;
    }



    public abstract void setChecked(@Nullable Boolean Checked);


    public abstract void setSectionItem(@Nullable SectionItem SectionItem);


    public abstract void setTitle(@Nullable String Title);


    /**
     * Uses DataBindingUtil's default component and forwards to the four-argument overload.
     */
    public static SectionItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The integer is the generated layout id passed to inflateInternal, which inflates the
        // layout and returns the binding created for it.
        return ViewDataBinding.<SectionItemTextBinding>inflateInternal(inflater, 2131558660, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns the last value stored by setChecked, or null before any call.
     */
    public Boolean getChecked() {
        return checked;
    }

    public SectionItem getSectionItem() {
        return sectionItem;
    }

    public String getTitle() {
        return title;
    }
}
