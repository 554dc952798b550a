/*
 * Declares the two tab TextViews and three layout variables of view_category_text_icon_item. The
 * generated subclass supplies the setters, which store values in the protected fields below, and
 * the getters here read them back. inflate goes through DataBindingUtil, which picks the binding
 * class registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

/**
 * A section's two-tab header (view_category_text_icon_item): the first tab shows for the first
 * section, the second for the others; both carry the section's title.
 */
public abstract class CategoryTextIconBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstTab;
    @NonNull
    public final TextView secondTab;

    /**
     * Written only by the subclass setters; null until one of them is called.
     */
    @Nullable
    protected ModuleViewModel mModuleViewModel;
    @Nullable
    protected String mSectionTitle;
    @Nullable
    protected SectionItem mSectionItem;

    protected CategoryTextIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView firstTab, TextView secondTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

    public abstract void setSectionTitle(@Nullable String sectionTitle);

    public abstract void setSectionItem(@Nullable SectionItem sectionItem);

    /**
     * Returns the stored value as is, including null when it was never set.
     */
    @Nullable
    public ModuleViewModel getModuleViewModel() {
        return mModuleViewModel;
    }

    @Nullable
    public String getSectionTitle() {
        return mSectionTitle;
    }

    @Nullable
    public SectionItem getSectionItem() {
        return mSectionItem;
    }

    @NonNull
    public static CategoryTextIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, the root only supplies layout params and
        // the inflated view is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.view_category_text_icon_item, root, attachToRoot);
    }
}
