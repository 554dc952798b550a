/*
 * Holds a row's linear layout container and an empty view, plus a checked flag that starts false.
 * Subclasses implement setChecked. Callers create the binding through the inflate overloads, and
 * the shorter one uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableRowBinding extends ViewDataBinding {
    
    public final LinearLayout container;

    public final View emptyView;

    protected boolean checked;

    protected CheckableRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyView = emptyView;
    }

    public static CheckableRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CheckableRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<CheckableRowBinding>inflateInternal(inflater, 2131558954, root, attachToRoot, component);
    }

    /**
     * Declared abstract, so each subclass decides how the flag reaches its views.
     */
    public abstract void setChecked(boolean checked);
}
