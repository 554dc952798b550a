/*
 * Declares the banner item binding's three views, fixed at construction, and the bindable banner.
 * A concrete subclass stores the banner through setBanner, and getBanner returns it. Callers reach
 * the image, the clickable container and the title directly as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.weltenor.domain.models.WelteNorBannerViewObject;

/**
 * One banner of the WelteNor banner strip: its image, the clickable container and the title,
 * with the banner as variable.
 */
public abstract class BannerItemBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleText;

    /**
     * Written only by a subclass's setBanner; getBanner returns whatever was last stored, and null
     * until then.
     */
    @Bindable
    protected WelteNorBannerViewObject mBanner;

    protected BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeableImageView image, ConstraintLayout container, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setBanner(@Nullable WelteNorBannerViewObject banner);

    @Nullable
    public WelteNorBannerViewObject getBanner() {
        return mBanner;
    }
}
