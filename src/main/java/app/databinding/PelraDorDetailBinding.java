/*
 * Holds sixteen views of a detail layout. Among them are a Guideline, main and thumbnail images, a
 * wish icon, header, content and footer ConstraintLayouts, a RecyclerView, a LinearLayout, and
 * texts for title, price, discount, brand, rating, review and count. Four variables are declared,
 * a title string, PelraDorData, a PelraDorViewModel and a WishViewModel, but no setters appear
 * here, so filling the views from them falls to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.shopping.move.shop.PelraDorViewModel;

public abstract class PelraDorDetailBinding extends ViewDataBinding {

    /**
     * A Guideline is not drawn; other views in the ConstraintLayout position themselves against
     * it, so moving it shifts them.
     */
    public final Guideline guideline;
    public final ImageView shopImage;
    public final ShapeableImageView shopThumbnail;
    public final ImageView wishIcon;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    /**
     * This class sets no adapter or layout manager; code using the binding must supply both before
     * any items appear.
     */
    public final RecyclerView shopList;
    public final LinearLayout tabLayout;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView discountText;
    public final TextView brandText;
    public final TextView ratingText;
    public final TextView reviewText;
    public final TextView countText;
    /**
     * These four variables default to null, and nothing in this class assigns them.
     */
    protected String shopTitle;
    protected PelraDorData pelraDorData;
    protected PelraDorViewModel pelraDorViewModel;
    protected WishViewModel wishViewModel;

    protected PelraDorDetailBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                    final Guideline guideline, final ImageView shopImage, final ShapeableImageView shopThumbnail,
                                    final ImageView wishIcon, final ConstraintLayout headerLayout,
                                    final ConstraintLayout contentLayout, final ConstraintLayout footerLayout,
                                    final RecyclerView shopList, final LinearLayout tabLayout, final TextView titleText,
                                    final TextView priceText, final TextView discountText, final TextView brandText,
                                    final TextView ratingText, final TextView reviewText, final TextView countText) {
        // The view references are final and assigned once here, so a binding keeps the same
        // sixteen views for its whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.shopImage = shopImage;
        this.shopThumbnail = shopThumbnail;
        this.wishIcon = wishIcon;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.shopList = shopList;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.brandText = brandText;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.countText = countText;
    }
}
