/*
 * Abstract binding base holding a tab layout and a divider view as public final fields; it has no
 * variables, setters or inflate helpers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabBinding extends ViewDataBinding {

    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.view.View dividerView;

    protected TabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.view.View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.dividerView = dividerView;
    }

}
