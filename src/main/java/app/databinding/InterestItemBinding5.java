/*
 * Declares the bindings for an interest list item: an image area, a nested coupon panel binding, a
 * wish button and several text views for name, brand, price, discount, rating, delivery and
 * review. Each view is stored in a final field when the object is built. Bindable state lives in
 * protected slots that a concrete subclass fills through the abstract setters. Plain getters read
 * back the click event, price and label.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.interest.InterestItemListViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;

public abstract class InterestItemBinding5 extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final LinearLayout footer;
    /**
     * This field is a whole nested binding, not a single view, so its own variables and rebinds
     * are handled through it.
     */
    @NonNull
    public final ListPanelBinding2 couponLayout;
    @NonNull
    public final ImageButton wishButton;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView deliveryText;
    @NonNull
    public final TextView reviewText;
    /**
     * These slots start null and change only when the subclass setters write them; the getters
     * below return them as stored.
     */
    protected ClickVMEvent clickVMEvent;
    protected ClickViewModel clickViewModel;
    protected Integer count;
    protected InterestItemListViewObject interestItem;
    protected String label;
    protected String price;
    protected String subtitle;
    protected String title;
    protected Boolean wished;
    protected WishViewModel wishViewModel;

    /**
     * _localFieldCount is handed to the base class, which uses it to size its tracking of
     * observable fields.
     */
    protected InterestItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image
            , ConstraintLayout container
            , ConstraintLayout content
            , LinearLayout footer
            , ListPanelBinding2 couponLayout
            , ImageButton wishButton
            , ShapeableImageView thumbnail
            , ImageView badge
            , LinearLayout priceLayout
            , TextView nameText
            , TextView brandText
            , TextView priceText
            , TextView discountText
            , TextView rateText
            , TextView deliveryText
            , TextView reviewText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.content = content;
        this.footer = footer;
        this.couponLayout = couponLayout;
        this.wishButton = wishButton;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.priceLayout = priceLayout;
        this.nameText = nameText;
        this.brandText = brandText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.rateText = rateText;
        this.deliveryText = deliveryText;
        this.reviewText = reviewText;
    }



    /**
     * Abstract setters, each of which accepts null. The subclass decides which views are refreshed
     * when a value changes.
     */
    public abstract void setClickVMEvent(@Nullable ClickVMEvent ClickVMEvent);


    public abstract void setClickViewModel(@Nullable ClickViewModel ClickViewModel);


    public abstract void setPrice(@Nullable String Price);


    public abstract void setInterestItem(@Nullable InterestItemListViewObject InterestItem);


    public abstract void setWished(@Nullable Boolean Wished);


    public abstract void setLabel(@Nullable String Label);


    public abstract void setWishViewModel(@Nullable WishViewModel WishViewModel);

    /**
     * Returns the event last stored by setClickVMEvent, or null if it has never been called.
     */
    @Nullable
    public ClickVMEvent getClickVMEvent() {
        return clickVMEvent;
    }

    @Nullable
    public String getPrice() {
        return price;
    }

    @Nullable
    public String getLabel() {
        return label;
    }
}
