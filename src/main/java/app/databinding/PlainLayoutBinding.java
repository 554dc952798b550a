/*
 * Abstract binding for a layout with no referenced views or variables. Its only job is the pair of
 * static inflate methods, which inflate one fixed layout resource and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlainLayoutBinding extends ViewDataBinding {

    protected PlainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static PlainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {

        // The cast throws ClassCastException if the resource yields a different binding class. The
        // three-argument form reaches here with DataBindingUtil's default component.
        return (PlainLayoutBinding) ViewDataBinding.inflateInternal(inflater, 2131558608, root, attachToRoot, bindingComponent);
    }
}
