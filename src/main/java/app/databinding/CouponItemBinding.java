/*
 * Keeps one coupon row's views in final fields, each set once by the constructor, plus the coupon
 * bound to the row. Callers reach the views directly and read the coupon through getCoupon, while
 * setData is left for the concrete binding to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.MoveCouponData;

/**
 * The coupon row of the move coupon popup (move_common_coupon_item, bound by CouponItemBinding3):
 * the views in the order CouponItemBinding3 passes them, and the bound coupon.
 */
public abstract class CouponItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView downloadImage;

    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final TextView couponExtraNoti;

    @NonNull
    public final TextView possiblePriceText;

    @NonNull
    public final TextView periodText;

    @NonNull
    public final LinearLayout couponPackLayout;

    @NonNull
    public final TextView couponCostText;

    @NonNull
    public final TextView couponTypeText;

    @NonNull
    public final CardView couponCard;

    /**
     * Null until a subclass assigns it. Being protected, only subclasses and this package can
     * write it, and getCoupon hands back whatever is stored, null included.
     */
    @Nullable
    protected MoveCouponData coupon;

    /**
     * Views are matched by position alone. For example, periodText and possiblePriceText are both
     * TextView, so swapping their arguments still compiles but makes each field point at the other
     * view.
     */
    protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView downloadImage, LinearLayout couponLayout, TextView couponExtraNoti,
            TextView possiblePriceText, TextView periodText, LinearLayout couponPackLayout,
            TextView couponCostText, TextView couponTypeText, CardView couponCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadImage = downloadImage;
        this.couponLayout = couponLayout;
        this.couponExtraNoti = couponExtraNoti;
        this.possiblePriceText = possiblePriceText;
        this.periodText = periodText;
        this.couponPackLayout = couponPackLayout;
        this.couponCostText = couponCostText;
        this.couponTypeText = couponTypeText;
        this.couponCard = couponCard;
    }

    public abstract void setData(@Nullable MoveCouponData data);

    @Nullable
    public MoveCouponData getCoupon() {
        return coupon;
    }
}
