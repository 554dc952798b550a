/*
 * Binds two ImageViews, a product image and an overlay, and declares one WishGoods variable whose
 * abstract setter a subclass implements. No getter is declared, so the value can be read only from
 * a subclass or this package.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.wish.WishGoods;

public abstract class WishGoodsBinding2 extends ViewDataBinding {
    public final ImageView productImage;
    public final ImageView overlayImage;
    protected WishGoods wishGoods;

    protected WishGoodsBinding2(Object bindingComponent, View root, int localFieldCount, ImageView productImage, ImageView overlayImage) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.overlayImage = overlayImage;
    }

    public abstract void setWishGoods(WishGoods wishGoods);
}
