/*
 * Exposes a RecyclerView and two TextViews, a count text and an empty-state text; it has no
 * bindable inputs or factory methods, and its constructor takes the list first, before the two
 * texts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView list;

    protected RecyclerTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView countText, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.emptyText = emptyText;
        this.list = list;
    }
}
