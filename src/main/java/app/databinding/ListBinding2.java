/*
 * Wraps one RecyclerView from a bound layout; the field is final and set only by the protected
 * constructor, so each subclass supplies it exactly once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {

    public final RecyclerView list;

    protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                          RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}
