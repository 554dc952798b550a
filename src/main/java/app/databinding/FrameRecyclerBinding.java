/*
 * Abstract binding that exposes five views of a layout, a FrameLayout container, a RecyclerView
 * list, title and more TextViews and a divider, and declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final TextView moreView;
    @NonNull
    public final FrameLayout containerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final View dividerView;

    /**
     * Arguments come in container, list, title, more, divider order; each is stored unchanged in
     * its final field.
     */
    protected FrameRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout containerView, RecyclerView listView, TextView titleView
            , TextView moreView, View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerView = containerView;
        this.listView = listView;
        this.titleView = titleView;
        this.moreView = moreView;
        this.dividerView = dividerView;
    }
}
