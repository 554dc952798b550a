/*
 * Holds the views of a goods card: thumbnail, wish icon, check box, and title, price, discount and
 * shipping texts, laid out with a guideline inside a card and a root layout. Two values drive it,
 * the goods data and a wish view model, each set through an abstract setter that a concrete
 * subclass implements. It has no inflate helper, so instances come from a subclass constructor
 * that supplies every view reference.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class GoodsItemBinding24 extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.ImageView thumbnailView;
    @NonNull
    public final android.widget.ImageView wishIconView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.TextView discountView;
    @NonNull
    public final android.widget.TextView shippingView;
    /**
     * Both fields are null until assigned, and the setters are declared to accept null as well, so
     * binding code must tolerate either being absent.
     */
    protected net.sytador.common.move.domain.models.goods.LorveTorData mGoods;
    protected net.sytador.common.module.WishViewModel mWishViewModel;

    /**
     * Parameters map one-to-one onto the public fields in declaration order. Reordering them would
     * silently swap views of the same type, such as the four TextViews or the two ImageViews.
     */
    protected GoodsItemBinding24(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.cardview.widget.CardView cardView
        , android.widget.CheckBox checkBox
        , android.widget.ImageView thumbnailView
        , android.widget.ImageView wishIconView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView titleView
        , android.widget.TextView priceView
        , android.widget.TextView discountView
        , android.widget.TextView shippingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.thumbnailView = thumbnailView;
        this.wishIconView = wishIconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.shippingView = shippingView;
    }
    public abstract void setGoods(@Nullable net.sytador.common.move.domain.models.goods.LorveTorData goods);
    public abstract void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel wishViewModel);
}
