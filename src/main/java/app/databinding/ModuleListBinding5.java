/*
 * Abstract base for a list-section binding that exposes a recycler view, a linear container and a
 * header text view. It keeps a module view model and a header title in protected fields for
 * subclasses to bind. The constructor stores only the views, so both data fields start null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ModuleListBinding5 extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView headerText;
    protected net.sytador.common.module.viewmodel.ModuleViewModel mViewModel;
    protected java.lang.String mHeaderTitle;

    protected ModuleListBinding5(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.LinearLayout container
        , android.widget.TextView headerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.headerText = headerText;
    }
}
