/*
 * Abstract binding that exposes a layout's FrameLayout, two RecyclerViews, a TextView and a plain
 * View as public final fields, with no data variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualRecyclerBinding2 extends ViewDataBinding {

    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RecyclerView topList;
    @NonNull
    public final RecyclerView bottomList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    /**
     * Forwards the first three arguments to ViewDataBinding and stores the five views as given, so
     * the subclass must pass them in exactly this order.
     */
    protected DualRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frame
        , RecyclerView topList
        , RecyclerView bottomList
        , TextView titleText
        , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.topList = topList;
        this.bottomList = bottomList;
        this.titleText = titleText;
        this.divider = divider;
    }

}
