/*
 * Abstract binding for a layout with one text label and a count variable. The static inflate
 * methods build an instance from a layout resource, and setCount is left to concrete subclasses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CountBinding extends ViewDataBinding {

    public final TextView label;

    /**
     * Boxed, so it is null until something assigns it.
     */
    protected Integer count;

    protected CountBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);

        this.label = label;
    }

    public static CountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // Delegates to the four-argument form with the default binding component from
        // DataBindingUtil.
        return CountBinding.inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object bindingComponent) {
        // inflateInternal inflates the given layout resource into root, attaching it only when
        // attachToParent is true, and the binding it returns is cast to this type.
        return (CountBinding)ViewDataBinding.<CountBinding>inflateInternal(inflater, 2131559185, root, attachToParent, bindingComponent);
    }

    public abstract void setCount(Integer count);
}
