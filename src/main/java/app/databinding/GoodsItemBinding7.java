/*
 * Abstract binding for a goods item card. It keeps final references to every view of the card,
 * including a nested TagListBinding and a PointInfoView, and declares four variables: goodsItem,
 * analytics, wishViewModel and viewModel. Their setters are abstract, so a concrete subclass
 * decides how each value reaches the views. Callers inflate through the static helpers, which have
 * ViewDataBinding.inflateInternal build that subclass for the layout, and then call the setters.
 * The constructor takes every view in a fixed positional order, so adding a view changes both its
 * parameter list and the subclass's super call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GoodsItemBinding7 extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageButton wishButton;
    @NonNull
    public final android.widget.ImageButton shareButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    /**
     * Despite the container-style name, this is a nested TagListBinding. Its own root and views
     * belong to that binding.
     */
    @NonNull
    public final app.databinding.TagListBinding pointInfoContainer;
    @NonNull
    public final android.widget.TextView brandView;
    @NonNull
    public final android.widget.ImageView badgeImage;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.LinearLayout discountLayout;
    @NonNull
    public final android.widget.TextView discountView;
    @NonNull
    public final android.widget.TextView originalPriceView;
    @NonNull
    public final android.widget.ImageView freeShippingImage;
    @NonNull
    public final android.widget.LinearLayout tagLayout;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView thumbnailView;
    /**
     * optionFlexbox and badgeFlexbox are FlexboxLayout containers, which wrap their children
     * across lines instead of a single fixed row.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout optionFlexbox;
    @NonNull
    public final android.widget.LinearLayout reviewLayout;
    @NonNull
    public final android.widget.TextView reviewCountView;
    @NonNull
    public final net.sytador.common.views.PointInfoView pointInfoView;
    @NonNull
    public final android.widget.ImageView starImage;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout badgeFlexbox;
    @NonNull
    public final android.widget.TextView ratingView;
    @NonNull
    public final android.widget.LinearLayout sellerLayout;
    @NonNull
    public final android.widget.TextView sellerView;
    @NonNull
    public final android.widget.TextView sellerNameView;
    @NonNull
    public final android.widget.LinearLayout couponLayout;
    /**
     * leftSpace and rightSpace are plain Space views that only take up room in the layout.
     */
    @NonNull
    public final android.widget.Space leftSpace;
    @NonNull
    public final android.widget.Space rightSpace;
    @NonNull
    public final android.widget.TextView couponView;
    @NonNull
    public final android.widget.ImageView couponIcon;
    @NonNull
    public final android.widget.TextView soldOutView;
    @NonNull
    public final android.widget.TextView deliveryView;
    @NonNull
    public final android.widget.TextView stockView;

    // variables

    protected net.sytador.common.domain.models.goods.SectionGoodsItemViewObject goodsItem;
    /**
     * Abstract setter, so what changes on screen for a new item is defined by the concrete
     * subclass. getGoodsItem returns the stored field.
     */
    public abstract void setGoodsItem(net.sytador.common.domain.models.goods.SectionGoodsItemViewObject goodsItem);
    public net.sytador.common.domain.models.goods.SectionGoodsItemViewObject getGoodsItem() { return goodsItem; }

    /**
     * The analytics object is kept next to the item and is exposed through getAnalytics.
     */
    protected net.sytador.common.domain.models.AnalyticsDTO analytics;
    public abstract void setAnalytics(net.sytador.common.domain.models.AnalyticsDTO analytics);
    public net.sytador.common.domain.models.AnalyticsDTO getAnalytics() { return analytics; }

    /**
     * Unlike goodsItem and analytics, wishViewModel and viewModel have no getters here, so outside
     * code cannot read them back through this type.
     */
    protected net.sytador.common.module.WishViewModel wishViewModel;
    public abstract void setWishViewModel(net.sytador.common.module.WishViewModel wishViewModel);

    protected net.sytador.common.module.viewmodel.ModuleViewModel viewModel;
    public abstract void setViewModel(net.sytador.common.module.viewmodel.ModuleViewModel viewModel);

    /**
     * Each argument is assigned to the final field of the same name, and localFieldCount goes to
     * ViewDataBinding. The subclass must pass views in exactly this order, because several
     * parameters share a type (TextView, LinearLayout, ImageView) and a swap would still compile.
     */
    protected GoodsItemBinding7(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView imageView, android.widget.ImageButton wishButton, android.widget.ImageButton shareButton, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.LinearLayout infoLayout, app.databinding.TagListBinding pointInfoContainer, android.widget.TextView brandView, android.widget.ImageView badgeImage, android.widget.TextView priceView, android.widget.LinearLayout discountLayout, android.widget.TextView discountView, android.widget.TextView originalPriceView, android.widget.ImageView freeShippingImage, android.widget.LinearLayout tagLayout, com.google.android.material.imageview.ShapeableImageView thumbnailView, com.google.android.flexbox.FlexboxLayout optionFlexbox, android.widget.LinearLayout reviewLayout, android.widget.TextView reviewCountView, net.sytador.common.views.PointInfoView pointInfoView, android.widget.ImageView starImage, com.google.android.flexbox.FlexboxLayout badgeFlexbox, android.widget.TextView ratingView, android.widget.LinearLayout sellerLayout, android.widget.TextView sellerView, android.widget.TextView sellerNameView, android.widget.LinearLayout couponLayout, android.widget.Space leftSpace, android.widget.Space rightSpace, android.widget.TextView couponView, android.widget.ImageView couponIcon, android.widget.TextView soldOutView, android.widget.TextView deliveryView, android.widget.TextView stockView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.wishButton = wishButton;
        this.shareButton = shareButton;
        this.rootLayout = rootLayout;
        this.infoLayout = infoLayout;
        this.pointInfoContainer = pointInfoContainer;
        this.brandView = brandView;
        this.badgeImage = badgeImage;
        this.priceView = priceView;
        this.discountLayout = discountLayout;
        this.discountView = discountView;
        this.originalPriceView = originalPriceView;
        this.freeShippingImage = freeShippingImage;
        this.tagLayout = tagLayout;
        this.thumbnailView = thumbnailView;
        this.optionFlexbox = optionFlexbox;
        this.reviewLayout = reviewLayout;
        this.reviewCountView = reviewCountView;
        this.pointInfoView = pointInfoView;
        this.starImage = starImage;
        this.badgeFlexbox = badgeFlexbox;
        this.ratingView = ratingView;
        this.sellerLayout = sellerLayout;
        this.sellerView = sellerView;
        this.sellerNameView = sellerNameView;
        this.couponLayout = couponLayout;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.couponView = couponView;
        this.couponIcon = couponIcon;
        this.soldOutView = soldOutView;
        this.deliveryView = deliveryView;
        this.stockView = stockView;
    }

    @NonNull
    public static GoodsItemBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so custom adapters registered there
        // apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsItemBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout resolves to a different binding class.
        // When attachToRoot is true, the view is added to root.
        return (GoodsItemBinding7) ViewDataBinding.inflateInternal(inflater, 2131558626, root, attachToRoot, component);
    }

}
