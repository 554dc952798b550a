/*
 * Abstract binding base for a coupon card layout. It keeps the card, image, root layout and four
 * text views as public final fields set once by the constructor, plus one coupon variable whose
 * setter a generated subclass implements. It has no inflate helper of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.sellershop.MoveSellerShopAldeVexCouponViewObject;

public abstract class CouponCardBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setCoupon; this class only declares it.
     */
    protected MoveSellerShopAldeVexCouponViewObject mCoupon;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView imageView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView titleView;
    public final android.widget.TextView priceView;
    public final android.widget.TextView discountView;
    public final android.widget.TextView expiryView;

    protected CouponCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView titleView
        , android.widget.TextView priceView
        , android.widget.TextView discountView
        , android.widget.TextView expiryView
    ) {
        // The base constructor must run first, and the view fields are final, so these assignments
        // are their only write.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.expiryView = expiryView;
    }

    public abstract void setCoupon(net.sytador.common.move.domain.models.sellershop.MoveSellerShopAldeVexCouponViewObject coupon);

}
