/*
 * Abstract binding that holds a title TextView and a RecyclerView and declares no bindable
 * variables. Its inflate helpers have ViewDataBinding.inflateInternal build the concrete subclass
 * for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProductBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Stores the two views that the subclass passes in. localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ProductBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ProductBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout yields another binding class. With
        // attachToRoot true, the root is attached to the given parent.
        return (ProductBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131558540, root, attachToRoot, component);
    }

}
