/*
 * Binding for a goods list item with a checkbox, images, text fields and a nested rating panel.
 * Its variables are kept in protected fields for a generated subclass to bind. The constructor
 * only stores the views that subclass hands in. The abstract setters for goodsData, wishViewModel,
 * wishSelected, soldOut and selected are where values enter. A field that no setter or subclass
 * has assigned stays null, and reading it returns that null.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

/**
 * Twenty-two views, a nested ratingView binding and eight variables. goodsData and linkUrl have
 * getters, and discountRate and quantity have neither getter nor setter here.
 */
public abstract class LorveTorItemBinding7 extends ViewDataBinding {
    /**
     * Can be assigned only through the subclass's setGoodsData or direct field access from a
     * subclass or this package.
     */
    protected LorveTorData goodsData;
    public final CheckBox selectCheckBox;
    public final LinearLayout container;
    /**
     * A child binding rather than a View, so the rating panel's own views are reached through
     * ratingView's fields.
     */
    public final ListPanelBinding2 ratingView;
    public final ShapeableImageView thumbnailImage;
    public final ImageView wishIcon;
    public final ImageView badgeImage;
    public final ImageView soldOutImage;
    public final ImageView cartIcon;
    public final LinearLayout infoContainer;
    public final LinearLayout priceContainer;
    public final LinearLayout tagContainer;
    protected WishViewModel wishViewModel;
    public final TextView brandText;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView discountText;
    public final TextView shippingText;
    public final TextView reviewCountText;
    public final TextView ratingText;
    public final TextView deliveryText;
    /**
     * Can be read from outside but has no setter in this class, so only a subclass or code in this
     * package can assign it.
     */
    protected String linkUrl;
    public final TextView optionText;
    public final TextView rankText;
    public final LinearLayout reviewGroup;
    /**
     * These three are boxed Booleans, so each can be null as well as true or false, and whatever
     * binds them has to handle the null case.
     */
    protected Boolean wishSelected;
    protected Boolean soldOut;
    protected Boolean selected;
    /**
     * Only subclasses and classes in this package can read or write these two.
     */
    protected Integer discountRate;
    protected Integer quantity;

    protected LorveTorItemBinding7(Object bindingComponent, View root, int localFieldCount, CheckBox selectCheckBox, LinearLayout container, ListPanelBinding2 ratingView, ShapeableImageView thumbnailImage, ImageView wishIcon, ImageView badgeImage, ImageView soldOutImage, ImageView cartIcon, LinearLayout infoContainer, LinearLayout priceContainer, LinearLayout tagContainer, TextView brandText, TextView nameText, TextView priceText, TextView originalPriceText, TextView discountText, TextView shippingText, TextView reviewCountText, TextView ratingText, TextView deliveryText, TextView optionText, TextView rankText, LinearLayout reviewGroup) {
        // Stores each view once in a final field. localFieldCount passes to ViewDataBinding
        // unchanged.
        super(bindingComponent, root, localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.container = container;
        this.ratingView = ratingView;
        this.thumbnailImage = thumbnailImage;
        this.wishIcon = wishIcon;
        this.badgeImage = badgeImage;
        this.soldOutImage = soldOutImage;
        this.cartIcon = cartIcon;
        this.infoContainer = infoContainer;
        this.priceContainer = priceContainer;
        this.tagContainer = tagContainer;
        this.brandText = brandText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.shippingText = shippingText;
        this.reviewCountText = reviewCountText;
        this.ratingText = ratingText;
        this.deliveryText = deliveryText;
        this.optionText = optionText;
        this.rankText = rankText;
        this.reviewGroup = reviewGroup;
    }

    public abstract void setWishSelected(Boolean wishSelected);

    public abstract void setSoldOut(Boolean soldOut);

    public abstract void setSelected(Boolean selected);

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public LorveTorData getGoodsData() {
        return this.goodsData;
    }

    public abstract void setGoodsData(LorveTorData goodsData);

    /**
     * Implemented in a subclass; this base class gives no way to read wishViewModel back.
     */
    public abstract void setWishViewModel(WishViewModel wishViewModel);
}
