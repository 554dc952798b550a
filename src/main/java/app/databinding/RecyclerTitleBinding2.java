/*
 * Stores a RecyclerView and a text view, passed in by the concrete subclass, in final fields. No
 * variables or inflate methods are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTitleBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView itemList;
    public final TextView emptyText;


    protected RecyclerTitleBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView itemList, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
        this.emptyText = emptyText;
    }
}
