/*
 * Holds a RecyclerView with a title and a subtitle TextView and declares no variables, so the
 * texts and list content are set directly through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding5 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;

    protected RecyclerTextBinding5(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                   final RecyclerView recyclerView, final TextView titleText, final TextView subtitleText) {
        // The three views become final fields only after the base constructor has stored the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
