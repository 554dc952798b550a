/*
 * Binds a layout whose only exposed view is a FrameLayout, and creates it through two static
 * inflate overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    protected FrameBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

    @NonNull
    public static FrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes whatever default component is registered with DataBindingUtil, which may be null,
        // on to the four-argument overload unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout id given here and returns it typed as this
        // binding; the view is added to root only when root is non-null and attachToRoot is true.
        return ViewDataBinding.<FrameBinding2>inflateInternal(inflater, 2131558567, root, attachToRoot, component);
    }
}
