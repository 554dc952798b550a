/*
 * Abstract binding for a FrameLayout holding a divider, a NorviRelRotationRecyclerView and a title
 * TextView. It has no bindable variables, so it only gives typed access to those four views, which
 * the constructor stores in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.shopping.move.pick.shopbest.NorviRelRotationRecyclerView;

public abstract class PickRotationBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final NorviRelRotationRecyclerView rotationList;
    @NonNull
    public final TextView titleView;

    protected PickRotationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , View divider
        , NorviRelRotationRecyclerView rotationList
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.rotationList = rotationList;
        this.titleView = titleView;
    }
}
