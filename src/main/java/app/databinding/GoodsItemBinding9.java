/*
 * Binds a product card layout: it holds final references to the card's views, from thumbnail,
 * price and rating texts to a wish button and an included tag list, plus five bindable inputs.
 * Callers set the goods item, a flag, a module view model, a wish view model and analytics data
 * through abstract setters. The getters only return what a subclass has stored in the matching
 * protected field. Instances come from the static inflate overloads, which inflate the card layout
 * and return the typed binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.PointInfoView;

public abstract class GoodsItemBinding9 extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final LinearLayout optionLayout;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageButton btnPriceInfo;

    @NonNull
    public final ImageButton wishButton;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView deliveryText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final TextView salePriceText;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final FlexboxLayout priceLayout;

    @NonNull
    public final FlexboxLayout optionFlex;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView stockText;

    @NonNull
    public final ShapeableImageView couponImage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final PointInfoView infoView;

    @NonNull
    public final ImageView rankImage;

    @NonNull
    public final ImageView ratingIcon;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView shippingText;

    @NonNull
    public final ImageView soldOutImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView thumbnail;

    /**
     * The goods item shown by the card; getGoods returns whatever is stored here, null until a
     * value has been stored.
     */
    @Bindable
    protected SectionGoodsItemViewObject mGoods;
    /**
     * A primitive boolean, so it starts as false and has no null state, unlike the object-typed
     * inputs; no getter reads it here.
     */
    @Bindable
    protected boolean mFlagged;
    /**
     * Readable through getModuleViewModel, unlike mWishViewModel, which has only a setter in this
     * class.
     */
    @Bindable
    protected ModuleViewModel mModuleViewModel;
    @Bindable
    protected WishViewModel mWishViewModel;
    /**
     * Analytics data for the card; getAnalytics returns it as stored, null if none has been set.
     */
    @Bindable
    protected AnalyticsDTO mAnalytics;

    /**
     * Nested binding of an included layout rather than a view; the tag views inside it are reached
     * through this object.
     */
    @NonNull
    public final TagListBinding tagBinding;

    @NonNull
    public final TextView optionText;

    /**
     * Parameter order differs from field order, and many parameters share a type (TextView,
     * ImageView, LinearLayout, ImageButton), so a subclass must pass each view in the position
     * named for it; a swapped argument still compiles and binds the wrong view.
     */
    protected GoodsItemBinding9(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowImage, TextView brandText, TextView countText, ImageButton btnPriceInfo, ImageButton wishButton, LinearLayout bottomLayout, TagListBinding tagBinding, TextView deliveryText, ImageView badgeImage, TextView discountText, TextView labelText, ImageView rankImage, TextView nameText, ShapeableImageView couponImage, ConstraintLayout cardLayout, FlexboxLayout priceLayout, LinearLayout optionLayout, TextView originalPriceText, LinearLayout tagLayout, TextView priceText, ImageView ratingIcon, PointInfoView infoView, ImageView soldOutImage, FlexboxLayout optionFlex, TextView reviewText, TextView salePriceText, TextView stockText, LinearLayout ratingLayout, Space spaceBottom, Space spaceTop, TextView ratingText, ImageView thumbnail, TextView shippingText, TextView timeText, TextView optionText) {
        // _localFieldCount sizes the base class's table of observed local fields that the subclass
        // tracks for change notifications.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.brandText = brandText;
        this.optionLayout = optionLayout;
        this.cardLayout = cardLayout;
        this.btnPriceInfo = btnPriceInfo;
        this.wishButton = wishButton;
        this.countText = countText;
        this.deliveryText = deliveryText;
        this.discountText = discountText;
        this.labelText = labelText;
        this.nameText = nameText;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.reviewText = reviewText;
        this.salePriceText = salePriceText;
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
        this.priceLayout = priceLayout;
        this.optionFlex = optionFlex;
        this.tagLayout = tagLayout;
        this.stockText = stockText;
        this.couponImage = couponImage;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.infoView = infoView;
        this.rankImage = rankImage;
        this.ratingIcon = ratingIcon;
        this.ratingLayout = ratingLayout;
        this.ratingText = ratingText;
        this.shippingText = shippingText;
        this.soldOutImage = soldOutImage;
        this.timeText = timeText;
        this.thumbnail = thumbnail;
        this.tagBinding = tagBinding;
        this.optionText = optionText;
    }

    /**
     * Declared abstract; the subclass decides how a new goods value reaches the views, and null is
     * allowed by the annotation.
     */
    public abstract void setGoods(@Nullable SectionGoodsItemViewObject goods);

    /**
     * Reads mGoods directly, so it reflects only what a subclass setter stored there.
     */
    @Nullable
    public SectionGoodsItemViewObject getGoods() {
        return mGoods;
    }

    /**
     * Takes a primitive, so a flag can be set to true or false but never cleared to null; there is
     * no matching getter.
     */
    public abstract void setFlagged(boolean flagged);

    public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

    @Nullable
    public ModuleViewModel getModuleViewModel() {
        return mModuleViewModel;
    }

    /**
     * The wish view model can be set but not read back from this class.
     */
    public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

    /**
     * Null is accepted; getAnalytics returns the field whatever the subclass stored.
     */
    public abstract void setAnalytics(@Nullable AnalyticsDTO analytics);

    @Nullable
    public AnalyticsDTO getAnalytics() {
        return mAnalytics;
    }

    /**
     * Uses DataBindingUtil's default component; same result as calling the four-argument overload
     * with that value.
     */
    @NonNull
    public static GoodsItemBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false and a non-null root, the view takes root's layout params but is not
     * added; with a null root, attachToRoot has no effect.
     */
    @NonNull
    public static GoodsItemBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GoodsItemBinding9>inflateInternal(inflater, 2131558627, root, attachToRoot, component);
    }

}
