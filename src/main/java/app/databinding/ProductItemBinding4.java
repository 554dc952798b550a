/*
 * Abstract binding for a product card. It holds twelve views, from the title, price and images to
 * the badge, sold-out and footer layouts and two spacers. It also declares eight @Bindable inputs,
 * each with a matching abstract setter. A subclass stores each input and updates the views; this
 * class declares no getters and no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProductItemBinding4 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final LinearLayout badgeLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final LinearLayout soldOutLayout;
    @NonNull
    public final TextView soldOutView;
    @NonNull
    public final android.widget.Space spacerTop;
    @NonNull
    public final android.widget.Space spacerBottom;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * The four strings start as null and the four booleans as false until their setters run.
     */
    @Bindable
    protected String title;
    @Bindable
    protected String description;
    @Bindable
    protected String price;
    @Bindable
    protected String badge;
    @Bindable
    protected boolean soldOut;
    @Bindable
    protected boolean freeShipping;
    @Bindable
    protected boolean onSale;
    @Bindable
    protected boolean newItem;

    /**
     * Views arrive by position, and several share a type (four TextViews, three LinearLayouts, two
     * Spaces), so a swapped argument would compile without error.
     */
    protected ProductItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ImageView imageView, TextView priceView, ShapeableImageView thumbnail, LinearLayout badgeLayout, androidx.constraintlayout.widget.ConstraintLayout rootLayout, TextView badgeView, LinearLayout soldOutLayout, TextView soldOutView, android.widget.Space spacerTop, android.widget.Space spacerBottom, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.thumbnail = thumbnail;
        this.badgeLayout = badgeLayout;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
        this.soldOutLayout = soldOutLayout;
        this.soldOutView = soldOutView;
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
        this.footerLayout = footerLayout;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setDescription(@Nullable String description);

    public abstract void setPrice(@Nullable String price);

    public abstract void setBadge(@Nullable String badge);

    public abstract void setSoldOut(@NonNull boolean soldOut);

    public abstract void setFreeShipping(@NonNull boolean freeShipping);

    public abstract void setOnSale(@NonNull boolean onSale);

    public abstract void setNewItem(@NonNull boolean newItem);
}
