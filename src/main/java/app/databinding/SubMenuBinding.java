/*
 * Holds a sub-menu row's root layout, divider and title text, plus ten variables. These are
 * several texts, an index, an expanded flag, a module view model, two click objects and the
 * SubMenu item. Four of the variables are set through abstract setters that subclasses implement,
 * and callers create the binding through the inflate overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SubMenu;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SubMenuBinding extends ViewDataBinding {
    
    public final ConstraintLayout root;

    public final View divider;

    public final TextView titleText;

    protected ModuleViewModel moduleViewModel;

    protected int menuIndex;

    protected String description;

    protected boolean expanded;

    protected String title;

    protected String linkUrl;

    protected String label;

    protected ClickVMEvent clickEvent;

    protected SubMenu subMenu;

    protected ClickViewModel clickViewModel;

    protected SubMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, View divider, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.divider = divider;
        this.titleText = titleText;
    }

    public static SubMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The shorter overload passes the default binding component. Both return the binding that
        // inflateInternal creates for this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SubMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<SubMenuBinding>inflateInternal(inflater, 2131559006, root, attachToRoot, component);
    }

    /**
     * Abstract setters: each subclass decides how these values reach the views.
     */
    public abstract void setClickEvent(ClickVMEvent clickEvent);

    public abstract void setExpanded(boolean expanded);

    public abstract void setSubMenu(SubMenu subMenu);

    public abstract void setLabel(String label);
}
