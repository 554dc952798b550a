/*
 * Holds a wish shop item's Material shapeable image, like, cart and share icons, a nested
 * RecyclerView, a container and two text views. It also holds the shop, click view model, wish
 * view model and title that a concrete subclass binds. Callers set each of the four values through
 * its abstract setter. No inflate method is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.wish.WishShop;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;

public abstract class WishShopItemBinding extends ViewDataBinding {
    public final ShapeableImageView productImage;
    public final ImageView likeIcon;
    public final ImageView cartIcon;
    public final ImageView shareIcon;
    /**
     * A nested list inside this item. Nothing in this class sets its adapter.
     */
    public final RecyclerView recyclerView;
    public final ConstraintLayout container;
    public final TextView priceText;
    public final TextView nameText;

    /**
     * These values are protected so the subclass that implements the setters can store and read
     * them. Each is null until set.
     */
    protected WishShop mWishShop;
    protected ClickViewModel mClickViewModel;
    protected WishViewModel mWishViewModel;
    protected String mTitle;

    protected WishShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShapeableImageView productImage
            , ImageView likeIcon
            , ImageView cartIcon
            , ImageView shareIcon
            , RecyclerView recyclerView
            , ConstraintLayout container
            , TextView priceText
            , TextView nameText
    ) {
        // Stores the eight views in parameter order after the superclass records the component,
        // root and observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.productImage = productImage;
        this.likeIcon = likeIcon;
        this.cartIcon = cartIcon;
        this.shareIcon = shareIcon;
        this.recyclerView = recyclerView;
        this.container = container;
        this.priceText = priceText;
        this.nameText = nameText;
    }
    /**
     * Each of the four setters fills one protected field. The subclass decides which views are
     * refreshed.
     */
    public abstract void setWishShop(WishShop wishShop);
    public abstract void setClickViewModel(ClickViewModel clickViewModel);
    public abstract void setWishViewModel(WishViewModel wishViewModel);
    public abstract void setTitle(String shopName);
}
