/*
 * Binds the shared base_frame layout and keeps its FrameLayout as a ready-made field. Both inflate
 * overloads go through the library's inflateInternal. The shorter overload passes
 * DataBindingUtil's default component, so callers that need no custom component can skip that
 * argument.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

abstract public class BaseFrameBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view that the concrete subclass maps, and never
     * reassigned because it is final.
     */
    @NonNull
    public final android.widget.FrameLayout rootFrame;
    protected BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
    }
    @NonNull
    public static BaseFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result of inflateInternal is cast, so if base_frame inflates to a binding that is not a
     * BaseFrameBinding, the cast throws ClassCastException at runtime.
     */
    @NonNull
    public static BaseFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BaseFrameBinding)inflateInternal(inflater, net.sytador.common.R.layout.base_frame, root, attachToRoot, bindingComponent);
    }
}
