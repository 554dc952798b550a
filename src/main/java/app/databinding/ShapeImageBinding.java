/*
 * Abstract binding for a layout with a plain image and a shapeable image. The static bind method
 * attaches a binding to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ShapeableImageView shapeImage;

    protected ShapeImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ShapeableImageView shapeImage) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = imageView;
        this.shapeImage = shapeImage;
    }

    /** Binds an inflated simple_image layout. */
    public static ShapeImageBinding bind(View view) {
        // Uses the default binding component and the layout id from the app's R class, and casts
        // the result to this type.
        return (ShapeImageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, app.R.layout.simple_image);
    }
}
