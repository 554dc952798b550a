/*
 * Typed view holder for a goods card. It exposes final references to the card's text, image and
 * icon views, plus a nested ListPanelBinding2 for the info panel. It also holds the bindable
 * inputs the concrete binding turns into view state: the goods item view object, the click view
 * model and event, name, price, shop name, index and several show flags. Values reach the layout
 * only through the abstract setters, and the getters return what is stored. isTablet and
 * showDetails are plain fields outside data binding, set and read directly by whoever holds the
 * card.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;

public abstract class GoodsItemBinding22 extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final ImageView cartIcon;
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * This is the binding of an included layout rather than a view, so its own views are reached
     * through its fields. It arrives already built from the subclass.
     */
    @NonNull
    public final ListPanelBinding2 infoBinding;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView reviewText;
    @NonNull
    public final TextView ratingText;
    /**
     * The concrete setters write the bindable fields; being protected lets that subclass assign
     * them directly.
     */
    @Bindable
    protected SectionGoodsItemViewObject goodsItem;

    @Bindable
    protected ClickViewModel clickViewModel;

    @Bindable
    protected String goodsName;

    @Bindable
    protected String goodsPrice;

    @Bindable
    protected String captionText;

    @Bindable
    protected String shopName;

    @Bindable
    protected String secondaryText;

    /**
     * Boxed so it can stay null when no position has been given, which means a caller unboxing
     * getGoodsIndex must check for null first.
     */
    @Bindable
    protected Integer goodsIndex;

    @Bindable
    protected boolean showLike;

    @Bindable
    protected ClickVMEvent clickEvent;

    @Bindable
    protected boolean showBadge;

    @Bindable
    protected boolean showPrice;

    @Bindable
    protected String labelText;

    /**
     * Each view argument is stored unchanged in the matching final field. Several arguments share
     * the TextView or ImageView type, so a swapped order in the subclass call would still compile
     * but bind the wrong view.
     */
    protected GoodsItemBinding22(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull TextView nameText, @NonNull TextView priceText,
        @NonNull ShapeableImageView imageView, @NonNull TextView brandText,
        @NonNull TextView categoryText, @NonNull ImageView likeIcon, @NonNull ImageView cartIcon,
        @NonNull LinearLayout infoLayout, @NonNull ListPanelBinding2 infoBinding,
        @NonNull ImageView badgeIcon, @NonNull ConstraintLayout contentLayout,
        @NonNull ImageView arrowIcon, @NonNull TextView reviewText, @NonNull TextView ratingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.imageView = imageView;
        this.brandText = brandText;
        this.categoryText = categoryText;
        this.likeIcon = likeIcon;
        this.cartIcon = cartIcon;
        this.infoLayout = infoLayout;
        this.infoBinding = infoBinding;
        this.badgeIcon = badgeIcon;
        this.contentLayout = contentLayout;
        this.arrowIcon = arrowIcon;
        this.reviewText = reviewText;
        this.ratingText = ratingText;
    }

    public abstract void setShopName(@Nullable String shopName);

    public abstract void setGoodsPrice(@Nullable String goodsPrice);

    public abstract void setShowLike(boolean showLike);

    public abstract void setGoodsName(@Nullable String goodsName);

    public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);

    public abstract void setGoodsItem(@Nullable SectionGoodsItemViewObject goodsItem);

    public abstract void setShowBadge(boolean showBadge);

    public abstract void setGoodsIndex(@Nullable Integer goodsIndex);

    public abstract void setClickEvent(@Nullable ClickVMEvent clickEvent);

    public abstract void setShowPrice(boolean showPrice);

    /**
     * The setter name and the field name differ, so look for setLabel when tracing where labelText
     * comes from.
     */
    public abstract void setLabel(@Nullable String labelText);

    @Nullable
    public ClickViewModel getClickViewModel() {
        return clickViewModel;
    }

    @Nullable
    public ClickVMEvent getClickEvent() {
        return clickEvent;
    }

    @Nullable
    public String getShopName() {
        return shopName;
    }

    /**
     * Shortcut that passes the default binding component from DataBindingUtil to the four-argument
     * form.
     */
    @NonNull
    public static GoodsItemBinding22 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsItemBinding22 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the fixed layout id is bound to this class; otherwise a
        // ClassCastException is raised here.
        return (GoodsItemBinding22) ViewDataBinding.inflateInternal(inflater, 2131558666, root, attachToRoot, component);
    }

    public Integer getGoodsIndex() {
        return goodsIndex;
    }

    public SectionGoodsItemViewObject getGoodsItem() {
        return goodsItem;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public boolean getShowBadge() {
        return showBadge;
    }

    /** Whether the card is laid out for a tablet; the holder sizes and pads the views itself. */
    protected boolean isTablet;

    /** Whether the card shows its goods details. */
    protected boolean showDetails;

    public boolean getIsTablet() {
        return isTablet;
    }

    /**
     * Stores the flag only. It is not one of the bindable values, so nothing in the layout is
     * rebound when it changes.
     */
    public void setIsTablet(boolean isTablet) {
        this.isTablet = isTablet;
    }

    public boolean getShowDetails() {
        return showDetails;
    }

    /**
     * Also a plain store with no rebind, so the holder must apply any visible change itself.
     */
    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }
}
