/*
 * Exposes an image, a label and their ConstraintLayout container, and inflates the layout they
 * belong to. There are no variables, so the class only gives typed view access.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding2 extends ViewDataBinding {
    public final ImageView image;
    public final ConstraintLayout container;
    public final TextView label;

    protected ImageCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image
            , ConstraintLayout container
            , TextView label
    ) {
        // Stores only the three view references. The superclass handles the component, root and
        // observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.label = label;
    }
    public static ImageCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ImageCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates this class's fixed layout resource and casts the result to this type.
        return (ImageCardBinding2) ViewDataBinding.inflateInternal(inflater, 2131559157, root, attachToRoot, component);
    }
}
