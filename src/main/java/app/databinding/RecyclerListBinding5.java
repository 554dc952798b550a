/*
 * Abstract binding whose only child view is a RecyclerView. Callers inflate it through the static
 * methods, then set an adapter and layout manager on list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding5 extends ViewDataBinding {
    public final RecyclerView list;

    protected RecyclerListBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static RecyclerListBinding5 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates this binding's layout through inflateInternal. The list view is added to root only
     * when attachToRoot is true.
     */
    public static RecyclerListBinding5 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131559135, root, attachToRoot, bindingComponent);
    }
}
