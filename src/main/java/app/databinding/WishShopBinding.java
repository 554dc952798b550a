/*
 * Typed view holder for a shop card: a CardView with three image views, a title, two labels and a
 * RecyclerView inside a ConstraintLayout. Its bindable inputs are a WishViewModel, the shop data
 * object and a shop name. They are set only through the three abstract setters the concrete
 * subclass implements. No getters or inflate helpers are declared, so the stored values cannot be
 * read back from here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;

public abstract class WishShopBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final ImageView image3;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @Bindable
    protected WishViewModel wishViewModel;

    @Bindable
    protected PelraDorData shopData;

    @Bindable
    protected String shopName;

    /**
     * image1, image2 and image3 share a type, as do titleText, label1 and label2, so the argument
     * order alone fixes which view each field holds.
     */
    protected WishShopBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull CardView cardView, @NonNull ImageView image1,
        @NonNull ImageView image2, @NonNull ImageView image3, @NonNull TextView titleText,
        @NonNull ConstraintLayout constraintContainer, @NonNull RecyclerView recyclerView,
        @NonNull TextView label1, @NonNull TextView label2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.titleText = titleText;
        this.constraintContainer = constraintContainer;
        this.recyclerView = recyclerView;
        this.label1 = label1;
        this.label2 = label2;
    }

    public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

    public abstract void setShopName(@Nullable String shopName);

    public abstract void setShopData(@Nullable PelraDorData shopData);
}
