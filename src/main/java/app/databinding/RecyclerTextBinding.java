/*
 * Abstract binding exposing a RecyclerView with title and count TextViews and no bindable
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView countView;

    /**
     * Views arrive in list, title, count order, unlike the field declaration order, and are stored
     * as given.
     */
    protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView listView, TextView titleView, TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.titleView = titleView;
        this.countView = countView;
    }
}
