/*
 * Abstract binding base for a section layout with a title, a list, a footer, a divider, an icon
 * and a nested header binding. It also declares a section title and a module view model as
 * variables. It has no setters or inflate methods; a generated subclass does the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleSectionBinding extends ViewDataBinding {

    protected String mSectionTitle;
    protected ModuleViewModel mModuleViewModel;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleView;
    /**
     * A nested binding rather than a view, so the header's own views are reached through it.
     */
    public final SectionHeaderBinding headerView;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final android.widget.TextView footerView;
    public final android.widget.LinearLayout footerLayout;
    public final android.view.View dividerView;
    public final android.widget.ImageView iconView;

    protected ModuleSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView titleView
        , SectionHeaderBinding headerView
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.TextView footerView
        , android.widget.LinearLayout footerLayout
        , android.view.View dividerView
        , android.widget.ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.headerView = headerView;
        this.listView = listView;
        this.footerView = footerView;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
        this.iconView = iconView;
    }

}
