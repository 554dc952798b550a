/*
 * Holds direct references to fifteen views of one layout: twelve text views, a ConstraintLayout
 * card and two LinearLayout containers. It declares no variables, setters or inflate helpers, so
 * every value shown is written to these views by the owning code.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextGridBinding extends ViewDataBinding {
    public final TextView labelText;
    public final TextView valueText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView discountText;
    public final ConstraintLayout cardLayout;
    public final LinearLayout detailContainer;
    public final TextView detailText;
    public final LinearLayout footerContainer;
    public final TextView footerText;
    public final TextView ratingText;
    public final TextView reviewText;
    public final TextView shippingText;
    public final TextView badgeText;

    /**
     * The fifteen views arrive in this exact order. Twelve of them are TextViews, so a swapped
     * argument compiles but binds a field to the wrong view. Each view is stored once in a final
     * field.
     */
    protected TextGridBinding(Object bindingComponent, View root, int localFieldCount, TextView labelText, TextView valueText, TextView subtitleText, TextView priceText, TextView originalPriceText, TextView discountText, ConstraintLayout cardLayout, LinearLayout detailContainer, TextView detailText, LinearLayout footerContainer, TextView footerText, TextView ratingText, TextView reviewText, TextView shippingText, TextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.cardLayout = cardLayout;
        this.detailContainer = detailContainer;
        this.detailText = detailText;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.shippingText = shippingText;
        this.badgeText = badgeText;
    }
}
