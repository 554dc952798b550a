/*
 * Abstract binding for a product tile. It holds a product image, a label image, a pick icon, a
 * heart ImageButton, a coupon layout, and name, rating, review-count and sale-price text views,
 * plus an included HeaderLayoutBinding2. Five nullable variables are held as protected fields with
 * no accessors in this class, so only subclasses and classes in this package read or write them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class GoodsItemBinding19 extends ViewDataBinding {

    @NonNull
    public final LinearLayout couponLayout;
    @NonNull
    public final ShapeableImageView productImage;
    @NonNull
    public final ImageView imgLabel;
    @NonNull
    public final ImageView ownPickIcon;
    @NonNull
    public final ImageButton heartLike;
    /**
     * An included binding, so its views are reached through this nested object rather than as
     * direct fields here.
     */
    @NonNull
    public final HeaderLayoutBinding2 headerLayout;
    @NonNull
    public final TextView labelTxtView;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView productRating;
    @NonNull
    public final TextView productReviewCount;
    @NonNull
    public final TextView productSalePrice;
    @Nullable
    protected java.lang.String mProductName;
    @Nullable
    protected WishViewModel mWishViewModel;
    @Nullable
    protected ClickViewModel mClickViewModel;
    /**
     * Boxed, so it can be null as well as any int value.
     */
    @Nullable
    protected java.lang.Integer mQuantity;
    @Nullable
    protected LorveTorData mGoodsData;

    protected GoodsItemBinding19(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout couponLayout
        , ShapeableImageView productImage
        , ImageView imgLabel
        , ImageView ownPickIcon
        , ImageButton heartLike
        , HeaderLayoutBinding2 headerLayout
        , TextView labelTxtView
        , TextView productName
        , TextView productRating
        , TextView productReviewCount
        , TextView productSalePrice
        ) {
        // Only the view references are set here, and all five variables start null.
        super(_bindingComponent, _root, _localFieldCount);
        this.couponLayout = couponLayout;
        this.productImage = productImage;
        this.imgLabel = imgLabel;
        this.ownPickIcon = ownPickIcon;
        this.heartLike = heartLike;
        this.headerLayout = headerLayout;
        this.labelTxtView = labelTxtView;
        this.productName = productName;
        this.productRating = productRating;
        this.productReviewCount = productReviewCount;
        this.productSalePrice = productSalePrice;
    }
}
