/*
 * Holds direct references to the views of a goods item layout: image views, text views, two
 * constraint layouts, a linear layout and two plain views. The protected constructor passes the
 * binding component, root view and observable-slot count up to ViewDataBinding, then stores each
 * view in a public final field, so subclasses and callers reach views without any lookup. The
 * constructor's parameter order differs from the order the fields are declared in. A subclass must
 * therefore pass views in the constructor's order, not in field order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GoodsItemBinding6 extends ViewDataBinding {

    /**
     * Each field is assigned exactly once in the constructor and nothing checks it for null, so a
     * null argument leaves that field null for the life of the binding.
     */
    public final ImageView thumbnailOne;
    public final TextView titleText;
    public final ImageView thumbnailTwo;
    public final TextView priceText;
    public final ImageView thumbnailThree;
    public final TextView originalPriceText;
    public final ImageView badgeOne;
    public final TextView discountText;
    public final ImageView badgeTwo;
    public final TextView wishCountText;
    public final ConstraintLayout itemLayoutOne;
    public final TextView ratingText;
    public final ConstraintLayout itemLayoutTwo;
    public final TextView reviewText;
    public final LinearLayout priceLayout;
    public final TextView shippingText;

    public final TextView soldOutText;
    public final TextView badgeText;
    public final TextView discountLabel;
    public final TextView extraText;
    public final View divider;
    public final View overlayView;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots to reserve for a subclass's
     * updateRegistration calls; the view arguments are only stored, never inspected.
     */
    protected GoodsItemBinding6(Object databindingComponent, View root, int localFieldCount,
                                ImageView thumbnailOne,
                                ImageView thumbnailTwo, ImageView thumbnailThree, ImageView badgeOne, ImageView badgeTwo,
                                ConstraintLayout itemLayoutOne, ConstraintLayout itemLayoutTwo, LinearLayout priceLayout,
                                TextView titleText, TextView priceText, TextView originalPriceText, TextView discountText,

                                TextView wishCountText, TextView ratingText, TextView reviewText,
                                TextView shippingText, TextView soldOutText, TextView badgeText,
                                TextView discountLabel, TextView extraText, View divider,
                                View overlayView) {
        super(databindingComponent, root, localFieldCount);
        this.thumbnailOne = thumbnailOne;
        this.thumbnailTwo = thumbnailTwo;
        this.thumbnailThree = thumbnailThree;
        this.badgeOne = badgeOne;
        this.badgeTwo = badgeTwo;
        this.itemLayoutOne = itemLayoutOne;
        this.itemLayoutTwo = itemLayoutTwo;
        this.priceLayout = priceLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.wishCountText = wishCountText;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.shippingText = shippingText;
        this.soldOutText = soldOutText;
        this.badgeText = badgeText;
        this.discountLabel = discountLabel;
        this.extraText = extraText;
        this.divider = divider;
        this.overlayView = overlayView;

    }

}
