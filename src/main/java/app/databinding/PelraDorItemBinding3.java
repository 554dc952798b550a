/*
 * Abstract binding that stores eleven views for a shop item layout: two ConstraintLayouts, a
 * ShapeableImageView, a badge image, a product RecyclerView, a Space, a LinearLayout and four text
 * views. It also holds protected fields for PelraDorData, a PelraDorViewModel, a shop name and a
 * WishViewModel. There are no setters or inflate methods here; the constructor only forwards the
 * base arguments and assigns the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.shopping.move.shop.PelraDorViewModel;

public abstract class PelraDorItemBinding3 extends ViewDataBinding {
    public final android.widget.TextView countText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.ImageView badgeImage;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.TextView nameText;
    public final androidx.recyclerview.widget.RecyclerView productList;
    public final android.widget.TextView ratingText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.imageview.ShapeableImageView shopImage;
    public final android.widget.TextView priceText;
    public final android.widget.Space spacer;
    // variables
    protected PelraDorData mPelraDorData;
    protected PelraDorViewModel mPelraDorViewModel;
    protected java.lang.String mShopName;
    protected WishViewModel mWishViewModel;

    /**
     * The views are passed in layout order, from rootLayout through countText, while the fields
     * are assigned in a different order. Four TextView arguments and two ConstraintLayouts share
     * types, so a subclass that swaps any of them compiles but binds the wrong view.
     */
    protected PelraDorItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.imageview.ShapeableImageView shopImage
        , android.widget.ImageView badgeImage
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView productList
        , android.widget.Space spacer
        , android.widget.LinearLayout infoLayout
        , android.widget.TextView nameText
        , android.widget.TextView priceText
        , android.widget.TextView ratingText
        , android.widget.TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.productList = productList;
        this.ratingText = ratingText;
        this.rootLayout = rootLayout;
        this.shopImage = shopImage;
        this.priceText = priceText;
        this.spacer = spacer;
    }
}
