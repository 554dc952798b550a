/*
 * Base binding for a layout with a single TextView and no variables; callers create it through the
 * inflate overloads from a fixed layout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SimpleTextBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView textView;

    protected SimpleTextBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    @NonNull
    public static SimpleTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which may be null, to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The cast needs the layout's binding to be a SimpleTextBinding, or it throws
        // ClassCastException.
        return (SimpleTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558781, root, attachToRoot, component);
    }

}
