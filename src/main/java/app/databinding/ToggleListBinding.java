/*
 * Abstract binding for a layout with a RecyclerView and two TextViews, driven by one boolean,
 * expanded, that the abstract setExpanded sets. Instances come from the static inflate methods,
 * which cast the binding that ViewDataBinding.inflateInternal returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToggleListBinding extends ViewDataBinding {

    /**
     * A primitive field, so it reads false until a subclass stores another value.
     */
    protected boolean expanded;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView moreText;
    protected ToggleListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView emptyText
        , TextView moreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.moreText = moreText;
    }
    @NonNull
    public static ToggleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToggleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding that inflateInternal returns is not a
        // ToggleListBinding.
        return (ToggleListBinding) ViewDataBinding.inflateInternal(inflater, 2131558676, root, attachToRoot, bindingComponent);
    }
    /**
     * Takes a primitive, so expanded can never be null.
     */
    public abstract void setExpanded(boolean expanded);
}
