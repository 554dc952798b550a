/*
 * Binds one ShapeableImageView and declares an image URL variable whose abstract setter a subclass
 * implements. No getter is declared, so the URL can be read only from a subclass or this package.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding4 extends ViewDataBinding {
    public final ShapeableImageView coverImage;
    protected String imageUrl;

    protected ShapeImageBinding4(Object bindingComponent, View root, int localFieldCount, ShapeableImageView coverImage) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
    }

    public abstract void setImageUrl(String imageUrl);
}
