/*
 * Holds the view references and bindable variables of a menu layout: a title and subtitle, three
 * text cells, and three guidelines, with a view model, a title string and a menu item as
 * variables. Every setter is abstract, so storing and applying values is left to the concrete
 * binding. inflate builds an instance from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MenuBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Backing fields for the three variables; none of them has a getter in this class.
     */
    protected net.sytador.common.menu.viewmodel.MenuViewModel mViewModel;
    protected java.lang.String mMenuTitle;
    protected app.util2.ConfigManager mMenuItem;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    /**
     * Guidelines are invisible anchors for constraints and draw nothing themselves.
     */
    public final androidx.constraintlayout.widget.Guideline startGuideline;

    public final androidx.constraintlayout.widget.Guideline middleGuideline;

    public final androidx.constraintlayout.widget.Guideline endGuideline;

    public final android.widget.TextView leftText;

    public final android.widget.TextView rightText;

    public final android.widget.TextView bottomText;

    /**
     * All eight view references are final, so the concrete binding must have every one resolved
     * before this call.
     */
    protected MenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline middleGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
        , android.widget.TextView leftText
        , android.widget.TextView rightText
        , android.widget.TextView bottomText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startGuideline = startGuideline;
        this.middleGuideline = middleGuideline;
        this.endGuideline = endGuideline;
        this.leftText = leftText;
        this.rightText = rightText;
        this.bottomText = bottomText;
    }

    public abstract void setViewModel(net.sytador.common.menu.viewmodel.MenuViewModel ViewModel);

    public abstract void setMenuTitle(java.lang.String MenuTitle);

    public abstract void setMenuItem(app.util2.ConfigManager MenuItem);

    /**
     * Inflates with the default binding component. The boolean decides whether the inflated root
     * is attached to the given parent.
     */
    public static MenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflateWithComponent(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MenuBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object _bindingComponent) {
        // The cast relies on this layout resource producing a MenuBinding subclass and throws
        // ClassCastException otherwise.
        return (MenuBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558648, root, attachToParent, _bindingComponent);
    }

}
