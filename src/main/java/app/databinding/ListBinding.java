/*
 * Abstract binding for a layout with an included header binding above a RecyclerView. Instances
 * come from the two static inflate methods, the shorter of which delegates with the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public final ContainerBinding2 header;
    public final RecyclerView list;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, ContainerBinding2 header, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);

        this.header = header;
        this.list = list;
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return ListBinding.inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object bindingComponent) {
        // Inflates the layout resource into root, attaching only when attachToParent is true, and
        // casts the binding the library builds for it.
        return (ListBinding)ViewDataBinding.<ListBinding>inflateInternal(inflater, 2131559154, root, attachToParent, bindingComponent);
    }
}
