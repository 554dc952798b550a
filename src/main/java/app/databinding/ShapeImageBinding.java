package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the layout's plain and shaped image views. Both are final and assigned once by the
 * constructor.
 */
public abstract class ShapeImageBinding extends ViewDataBinding {

    public final ImageView image;
    public final ShapeableImageView shapeImage;

    protected ShapeImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ShapeableImageView shapeImage) {
        super(_bindingComponent, _root, _localFieldCount);

        this.image = image;
        this.shapeImage = shapeImage;
    }
}
