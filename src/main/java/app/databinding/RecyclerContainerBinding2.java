/*
 * Abstract binding exposing a ConstraintLayout root and a RecyclerView from one layout, with no
 * bindable variables; the constructor stores both views after passing the binding component, root
 * and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContainerBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView listView;

    protected RecyclerContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.listView = listView;
    }
}
