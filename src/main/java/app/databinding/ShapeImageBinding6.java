/*
 * Typed view holder for a shaped image with a divider view. Instances are obtained by attaching to
 * an already inflated view through the static bind methods rather than by inflating.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding6 extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final View divider;

    protected ShapeImageBinding6(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull ShapeableImageView imageView, @NonNull View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.divider = divider;
    }

    public static ShapeImageBinding6 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * ViewDataBinding.bind builds the binding for the given view and the fixed layout id, and the
     * cast assumes that binding is this class.
     */
    public static ShapeImageBinding6 bind(@NonNull View view, @Nullable Object component) {
        return (ShapeImageBinding6) ViewDataBinding.bind(component, view, 2131558848);
    }
}
