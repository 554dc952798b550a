/*
 * Abstract data-binding holder for a layout with one ShapeableImageView logo and a bindable brand
 * view object. A concrete subclass supplies setBrand; the constructor only passes the binding
 * component, root and local field count to ViewDataBinding and stores the logo view it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.weltenor.domain.models.WelteNorBrandViewObject;

public abstract class BrandImageBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView logoView;
    @Bindable
    protected WelteNorBrandViewObject brand;

    public abstract void setBrand(@Nullable WelteNorBrandViewObject Brand);

    protected BrandImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShapeableImageView logoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
    }
}
