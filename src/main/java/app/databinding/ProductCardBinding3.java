/*
 * Abstract binding for a product card with an image, title, subtitle and price texts, and two
 * RecyclerViews inside a ConstraintLayout. It declares no variables, so callers fill the texts and
 * give each RecyclerView its own adapter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductCardBinding3 extends ViewDataBinding {
    public final ImageView image;
    public final ConstraintLayout container;
    public final RecyclerView topList;
    public final RecyclerView rvShopList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;

    /**
     * Each view from the subclass is stored unchanged in its public final field.
     */
    protected ProductCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, ConstraintLayout container, RecyclerView topList,
            RecyclerView rvShopList, TextView titleText, TextView subtitleText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.topList = topList;
        this.rvShopList = rvShopList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

}
