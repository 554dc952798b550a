/*
 * Gives typed access to a layout's ConstraintLayout container, a FrameLayout and an ImageView,
 * created through two static inflate overloads. No bindable inputs exist, so the binding carries
 * views only.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFrameBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView image;

    /**
     * Takes frame, image, container in that order while container is declared first; assignment
     * goes by name, so arguments must follow this parameter order.
     */
    protected ImageFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, ImageView image, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.image = image;
        this.container = container;
    }

    @NonNull
    public static ImageFrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageFrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Hands the fixed layout id to inflateInternal, which returns the binding already typed as
        // ImageFrameBinding2.
        return ViewDataBinding.<ImageFrameBinding2>inflateInternal(inflater, 2131558934, root, attachToRoot, component);
    }
}
