/*
 * Abstract binding for a row with a divider, a FrameLayout container and a title TextView, plus
 * one bindable enabled flag that subclasses set through setEnabled.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleRowBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleView;
    /**
     * Defaults to false until a subclass assigns it.
     */
    @Bindable
    protected boolean mEnabled;

    protected SimpleRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , FrameLayout container
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.container = container;
        this.titleView = titleView;
    }
    public abstract void setEnabled(boolean enabled);

}
