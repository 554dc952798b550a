/*
 * Abstract base for a product card binding. Its public final fields give direct access to the
 * card, three images, title, price and count texts, a constraint container and a nested recycler
 * view. Subclasses look the views up and pass them in, and the constructor stores each one after
 * the superclass setup. Each field is therefore fixed for the binding's lifetime and holds exactly
 * what the subclass supplied, null included.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProductCardBinding5 extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView thumbnail;
    public final android.widget.ImageView badgeIcon;
    public final android.widget.ImageView arrowIcon;
    public final android.widget.TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final android.widget.TextView priceText;
    public final android.widget.TextView countText;

    protected ProductCardBinding5(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView thumbnail
        , android.widget.ImageView badgeIcon
        , android.widget.ImageView arrowIcon
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.TextView priceText
        , android.widget.TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.badgeIcon = badgeIcon;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.container = container;
        this.listView = listView;
        this.priceText = priceText;
        this.countText = countText;
    }

}
