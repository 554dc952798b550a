/*
 * Abstract data binding for a list header layout with a recycler view and two text views. It also
 * holds a bindable visibility value and two texts that a subclass applies when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBinding3 extends ViewDataBinding {

    /**
     * This is a boxed Boolean, so it can also be null, and a subclass must handle that before
     * unboxing.
     */
    @Bindable
    protected Boolean visible;
    @Bindable
    protected String headerText;
    @Bindable
    protected String text;
    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    protected ListHeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerList, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;

        this.firstText = firstText;

        this.secondText = secondText;

    }

}
