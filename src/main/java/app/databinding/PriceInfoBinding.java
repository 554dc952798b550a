/*
 * Holds the views of a price block: name, price, discount, shipping and review texts, and an info
 * layout. It declares no variables or inflate methods, and the constructor stores each view once
 * in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PriceInfoBinding extends ViewDataBinding {
    
    public final TextView nameText;

    public final TextView priceText;

    public final TextView discountText;

    public final LinearLayout infoLayout;

    public final TextView shippingText;

    public final TextView reviewText;

    protected PriceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView priceText, TextView discountText, LinearLayout infoLayout, TextView shippingText, TextView reviewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.infoLayout = infoLayout;
        this.shippingText = shippingText;
        this.reviewText = reviewText;
    }
}
