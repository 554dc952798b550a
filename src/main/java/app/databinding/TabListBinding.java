/*
 * Abstract binding of item_my_main_customer_center that exposes four included ItemImageBinding
 * tabs and a tabInfo variable of type CustomerCenterItem. A concrete subclass implements
 * setTabInfo, and getTabInfo returns whatever tabInfo holds. The two inflate overloads differ only
 * in the binding component they pass; the shorter one uses the library's default.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the customer-center row: four included tabs (item_my_main_customer_item) bound to one
 * CustomerCenterItem through the tabInfo variable.
 */
public abstract class TabListBinding extends ViewDataBinding {
    public final ItemImageBinding firstTab;
    public final ItemImageBinding secondTab;
    public final ItemImageBinding thirdTab;
    public final ItemImageBinding fourthTab;

    /**
     * It stays null until it is assigned.
     */
    @Nullable
    protected app.main.menu.CustomerCenterItem tabInfo;

    protected TabListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemImageBinding firstTab
        , ItemImageBinding secondTab
        , ItemImageBinding thirdTab
        , ItemImageBinding fourthTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
    }

    public abstract void setTabInfo(@Nullable app.main.menu.CustomerCenterItem tabInfo);

    @Nullable
    public app.main.menu.CustomerCenterItem getTabInfo() {
        return tabInfo;
    }

    public static TabListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component, so a caller that has no component of its own
        // gets the standard one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TabListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast
        // expects that binding to be a TabListBinding.
        return (TabListBinding) inflateInternal(inflater, app.R.layout.item_my_main_customer_center, root, attachToRoot, bindingComponent);
    }
}
