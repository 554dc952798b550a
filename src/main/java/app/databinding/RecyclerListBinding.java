/*
 * Wraps a layout whose only exposed view is a RecyclerView, with static factories that inflate it
 * from its layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Final, so the list view reference cannot be swapped after construction.
     */
    public final androidx.recyclerview.widget.RecyclerView listView;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

    /**
     * Delegates with the default binding component.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflateWithComponent(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerListBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object _bindingComponent) {
        // The cast assumes the binding built for this layout resource extends RecyclerListBinding;
        // otherwise it throws ClassCastException.
        return (RecyclerListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558562, root, attachToParent, _bindingComponent);
    }

}
