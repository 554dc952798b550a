/*
 * Binding for a section goods item: twenty-four views, including the nested ratingView binding,
 * and six variables held in protected fields. Values enter through abstract setters that a
 * generated subclass implements. Five of the variables come back out through plain getters on the
 * same fields. The inflate overloads build the concrete binding from one fixed layout id and cast
 * it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.WishViewModel;

public abstract class SectionGoodsItemBinding4 extends ViewDataBinding {
    protected AnalyticsDTO analyticsData;
    public final ImageView productImage;
    public final ImageButton wishButton;
    public final LinearLayout infoContainer;
    /**
     * A nested binding, not a View, so the rating panel's views are reached through its own
     * fields.
     */
    public final ListPanelBinding2 ratingView;
    public final TextView titleText;
    public final ImageView badgeImage;
    public final LinearLayout priceContainer;
    public final TextView priceText;
    public final TextView discountText;
    public final ImageView soldOutImage;
    public final LinearLayout tagContainer;
    public final Space tagSpacer;
    public final ShapeableImageView thumbnailImage;
    public final ConstraintLayout overlayLayout;
    public final TextView shippingText;
    protected SectionGoodsItemViewObject goodsData;
    /**
     * The only variable here with a setter but no getter.
     */
    protected String productName;
    public final ImageView shippingIcon;
    public final Space bottomSpacer;
    protected String linkUrl;
    public final TextView reviewCountText;
    public final ImageView reviewIcon;
    /**
     * A boxed Boolean, so both the field and getWishSelected can be null as well as true or false.
     */
    protected Boolean wishSelected;
    public final TextView ratingText;
    public final LinearLayout optionContainer;
    public final Space optionSpacer;
    protected WishViewModel wishViewModel;
    public final TextView optionText;
    public final TextView deliveryText;

    /**
     * Takes twenty-four views in a fixed order. Several share a type, so swapping two arguments
     * still compiles but points fields at the wrong views.
     */
    protected SectionGoodsItemBinding4(Object bindingComponent, View root, int localFieldCount, ImageView productImage, ImageButton wishButton, LinearLayout infoContainer, ListPanelBinding2 ratingView, TextView titleText, ImageView badgeImage, LinearLayout priceContainer, TextView priceText, TextView discountText, ImageView soldOutImage, LinearLayout tagContainer, Space tagSpacer, ShapeableImageView thumbnailImage, ConstraintLayout overlayLayout, TextView shippingText, ImageView shippingIcon, Space bottomSpacer, TextView reviewCountText, ImageView reviewIcon, TextView ratingText, LinearLayout optionContainer, Space optionSpacer, TextView optionText, TextView deliveryText) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.wishButton = wishButton;
        this.infoContainer = infoContainer;
        this.ratingView = ratingView;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.priceContainer = priceContainer;
        this.priceText = priceText;
        this.discountText = discountText;
        this.soldOutImage = soldOutImage;
        this.tagContainer = tagContainer;
        this.tagSpacer = tagSpacer;
        this.thumbnailImage = thumbnailImage;
        this.overlayLayout = overlayLayout;
        this.shippingText = shippingText;
        this.shippingIcon = shippingIcon;
        this.bottomSpacer = bottomSpacer;
        this.reviewCountText = reviewCountText;
        this.reviewIcon = reviewIcon;
        this.ratingText = ratingText;
        this.optionContainer = optionContainer;
        this.optionSpacer = optionSpacer;
        this.optionText = optionText;
        this.deliveryText = deliveryText;
    }

    public abstract void setAnalyticsData(AnalyticsDTO analyticsData);

    public abstract void setWishSelected(Boolean wishSelected);

    /**
     * Returns the stored field directly, or null before any assignment.
     */
    public SectionGoodsItemViewObject getGoodsData() {
        return this.goodsData;
    }

    public abstract void setGoodsData(SectionGoodsItemViewObject goodsData);

    public abstract void setLinkUrl(String linkUrl);

    public abstract void setProductName(String productName);

    public abstract void setWishViewModel(WishViewModel wishViewModel);

    public static SectionGoodsItemBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SectionGoodsItemBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds the binding for the fixed layout id. The cast holds only if that
        // binding extends this class; otherwise it throws ClassCastException.
        return (SectionGoodsItemBinding4) ViewDataBinding.inflateInternal(inflater, 2131558628, root, attachToRoot, component);
    }

    /**
     * Like the getters below, this hands back the protected field as stored, with no default for
     * null.
     */
    public AnalyticsDTO getAnalyticsData() {
        return analyticsData;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Boolean getWishSelected() {
        return wishSelected;
    }

    /**
     * Returns the wishViewModel field, or null if it was never assigned.
     */
    public WishViewModel getWishViewModel() {
        return wishViewModel;
    }
}
