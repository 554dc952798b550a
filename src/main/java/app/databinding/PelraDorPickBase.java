/*
 * Abstract holder of the shop pick row's fourteen views and four nullable values: shop data, wish
 * view model, a source string and the pick view model. A concrete binding casts its mapped slots
 * and passes them to the constructor in this order. Subclasses write the protected values and
 * decide what, if anything, is drawn from them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;

/**
 * The shop pick row (norvi_rel_view_holder): the shop's wish logo, icon, name, intro, promotion
 * label, two style names, the style header with its index, and the shop's goods list.
 */
public abstract class PelraDorPickBase extends ViewDataBinding {

    /**
     * Every view field is final, annotated non-null and assigned once in the constructor.
     */
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ShapeableImageView ivStyleShop;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final LinearLayout styleLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final AppCompatTextView tvNextProduct;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView titleText;

    @Nullable
    protected PelraDorData mShopData;
    @Nullable
    protected WishViewModel mWishViewModel;
    @Nullable
    protected String mSource;
    @Nullable
    protected NorviRelViewModel mPickViewModel;

    /**
     * The fourteen views arrive in a fixed order, and several share the TextView type. A subclass
     * that passes two of them in swapped positions still compiles but fills the wrong fields.
     */
    protected PelraDorPickBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView logoImage, ShapeableImageView ivStyleShop, LinearLayout headerLayout,
            LinearLayout infoLayout, RecyclerView itemList, LinearLayout styleLayout,
            TextView descriptionText, AppCompatTextView tvNextProduct, TextView nameText,
            TextView addressText, TextView ratingText, TextView priceText, TextView countText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.ivStyleShop = ivStyleShop;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.itemList = itemList;
        this.styleLayout = styleLayout;
        this.descriptionText = descriptionText;
        this.tvNextProduct = tvNextProduct;
        this.nameText = nameText;
        this.addressText = addressText;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.countText = countText;
        this.titleText = titleText;
    }
}
