/*
 * Declares final references to twelve views and four bindable values: shop data, a shop name
 * string, a pick view model and a wish view model. Only the shop data has a getter, so the other
 * three values are reachable only from subclasses.
 */
package app.databinding;

import android.view.View;

public abstract class NorviRelBinding extends androidx.databinding.ViewDataBinding {

    protected net.sytador.common.move.domain.models.PelraDorData mShopData;
    protected net.sytador.common.shopping.move.pick.NorviRelViewModel mPickViewModel;
    protected java.lang.String mShopName;
    protected net.sytador.common.module.WishViewModel mWishViewModel;

    /**
     * This field is named root but is separate from the inherited getRoot. It holds whatever
     * ConstraintLayout the subclass passes in.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public final android.widget.ImageView icon;

    public final com.google.android.material.imageview.ShapeableImageView photo;

    public final android.widget.LinearLayout container;

    public final androidx.recyclerview.widget.RecyclerView list;

    /**
     * This is android.widget.Space, a view that takes up room but draws nothing.
     */
    public final android.widget.Space spacer;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    public final android.widget.TextView priceText;

    public final android.widget.TextView discountText;

    public final android.widget.TextView ratingText;

    public final android.widget.TextView countText;

    /**
     * Assignments follow parameter order, and all twelve views are final afterward.
     */
    protected NorviRelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.ImageView icon
        , com.google.android.material.imageview.ShapeableImageView photo
        , android.widget.LinearLayout container
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.Space spacer
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView priceText
        , android.widget.TextView discountText
        , android.widget.TextView ratingText
        , android.widget.TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.photo = photo;
        this.container = container;
        this.list = list;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.countText = countText;
    }

    /**
     * Returns the stored shop data, or null if no subclass has set it.
     */
    public net.sytador.common.move.domain.models.PelraDorData getShopData() {
        return mShopData;
    }

}
