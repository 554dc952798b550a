/*
 * Abstract binding for a shop banner with an image, a logo and a title view, bound to one nullable
 * ShopBannerViewObject. The view fields are set once in the constructor. setBanner, implemented by
 * a concrete subclass, is the public way to write mBanner.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.sellershop.ShopBannerViewObject;

public abstract class ShopBannerBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView bannerImage;
    @NonNull
    public final ImageView bannerLogo;
    @NonNull
    public final TextView bannerTitle;
    @Nullable
    protected ShopBannerViewObject mBanner;

    protected ShopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView bannerImage
        , ImageView bannerLogo
        , TextView bannerTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.bannerLogo = bannerLogo;
        this.bannerTitle = bannerTitle;
    }
    public abstract void setBanner(@Nullable ShopBannerViewObject Banner);
}
