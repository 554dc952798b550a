/*
 * Abstract binding that exposes one RecyclerView as a public final field, set once by the
 * constructor after ViewDataBinding receives the component, root and field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnlyBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    protected RecyclerOnlyBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
