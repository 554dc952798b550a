/*
 * Binds a single ShapeableImageView to an imageUrl variable; setImageUrl is abstract, so a
 * concrete subclass decides how the URL becomes an image and what a null URL shows.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProductImageBinding extends ViewDataBinding {

    public final ShapeableImageView thumbnail;
    protected String imageUrl;

    protected ProductImageBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                  final ShapeableImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
    }

    public abstract void setImageUrl(String imageUrl);
}
