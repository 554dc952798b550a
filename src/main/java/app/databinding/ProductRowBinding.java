/*
 * Abstract binding for a product row with an image, title, price and subtitle texts, and a
 * RecyclerView inside a LinearLayout. It binds no variables, so callers fill the views and set the
 * list's adapter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductRowBinding extends ViewDataBinding {
    public final ImageView image;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView subtitleText;

    /**
     * The order of these parameters fixes which view lands in which field, and the subclass must
     * pass them in that order.
     */
    protected ProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, LinearLayout container, RecyclerView recyclerView,
            TextView titleText, TextView priceText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
    }

}
