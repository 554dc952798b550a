/*
 * Gives typed access to an item layout's checkbox, texts, images and an included list panel
 * binding, plus bindable inputs for LorveTor data, a wish view model, three Boolean flags, an
 * mGdNo string and a position. Instances are made with bind on a view that already exists, not by
 * inflating. No setters are declared in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

/**
 * Binding attached to an existing view. It has seven bindable fields, of which only mLorveTor is
 * readable here.
 */
public abstract class LorveTorItemBinding6 extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final LinearLayout rowA;

    @NonNull
    public final TextView soldText;

    @NonNull
    public final LinearLayout reviewGroup;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView shippingText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rowB;

    /**
     * Nested binding of an included layout; its views are reached through it rather than directly.
     */
    @NonNull
    public final ListPanelBinding2 included;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ImageView imageA;

    @NonNull
    public final ImageView imageB;

    @NonNull
    public final ImageView imageC;

    @NonNull
    public final ImageView imageD;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView reviewText;

    @Bindable
    protected LorveTorData mLorveTor;
    @Bindable
    protected WishViewModel mWishViewModel;
    /**
     * The three flags are boxed Booleans, so each can be null besides true or false; unboxing a
     * null flag throws NullPointerException.
     */
    @Bindable
    protected Boolean mExposureFlag;
    @Bindable
    protected Boolean mPromotionFlag;
    @Bindable
    protected String mGdNo;
    /**
     * Boxed Integer, null until set; reading it into an int without a null check throws.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Boolean mItemFlag;

    /**
     * Twenty view arguments grouped by type in an order unlike the field order; several share
     * ImageView, LinearLayout or TextView, so each must go to the parameter named for it.
     */
    protected LorveTorItemBinding6(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, LinearLayout container, ListPanelBinding2 included, ShapeableImageView image, ImageView imageA, ImageView imageB, ImageView imageC, ImageView imageD, LinearLayout rowA, LinearLayout rowB, LinearLayout reviewGroup, TextView priceText, TextView soldText, TextView brandText, TextView discountText, TextView shippingText, TextView titleText, TextView ratingText, TextView dateText, TextView reviewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.priceText = priceText;
        this.rowA = rowA;
        this.soldText = soldText;
        this.reviewGroup = reviewGroup;
        this.brandText = brandText;
        this.discountText = discountText;
        this.shippingText = shippingText;
        this.titleText = titleText;
        this.rowB = rowB;
        this.included = included;
        this.image = image;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.imageD = imageD;
        this.ratingText = ratingText;
        this.dateText = dateText;
        this.reviewText = reviewText;
    }

    /**
     * Returns the stored field; null until data has been stored.
     */
    @Nullable
    public LorveTorData getLorveTor() {
        return mLorveTor;
    }

    @NonNull
    public static LorveTorItemBinding6 bind(@NonNull View view) {
        // Uses the default binding component registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LorveTorItemBinding6 bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, hence the cast, which throws
        // ClassCastException if a different binding type comes back.
        return (LorveTorItemBinding6)bind(component, view, 2131558811);
    }
}
