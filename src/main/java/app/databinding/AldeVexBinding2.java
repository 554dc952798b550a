/*
 * Declares the view bindings for a seller promotion card. The constructor receives views that the
 * data binding base class has already located and keeps each one in a public final field. A
 * concrete subclass implements the setters for the click and wish view models, the promotion
 * object and the title, and redraws the card from them. The three nested item bindings sit in
 * fields of their own, so callers can reach and bind each one separately.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject;

/**
 * Seller promotion card with three nested goods items. Each item is a whole LorveTorItemBinding9
 * with its own views and variables.
 */
public abstract class AldeVexBinding2 extends ViewDataBinding {
    /**
     * Each of the three item fields is a complete binding with its own views and variables, so
     * values meant for one item are set through that field.
     */
    @NonNull
    public final LorveTorItemBinding9 firstItem;
    @NonNull
    public final LorveTorItemBinding9 secondItem;
    @NonNull
    public final LorveTorItemBinding9 thirdItem;
    @NonNull
    public final ShapeableImageView banner;
    @NonNull
    public final ShapeableImageView logo;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final View divider;
    @NonNull
    public final View spacer;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final LinearLayout leftBox;
    @NonNull
    public final LinearLayout rightBox;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView reviewText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView noteText;
    /**
     * These protected slots are written by the subclass implementations of the setters below and
     * read when it binds; each is null until its setter has run.
     */
    protected ClickViewModel clickViewModel;
    protected MoveAldeVexObject promotion;
    protected String subtitle;
    protected String title;
    protected WishViewModel wishViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields this binding watches. Each
     * view argument is stored unchanged in the matching field.
     */
    protected AldeVexBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , LorveTorItemBinding9 firstItem
            , LorveTorItemBinding9 secondItem
            , LorveTorItemBinding9 thirdItem
            , ShapeableImageView banner
            , ShapeableImageView logo
            , ImageView icon
            , ShapeableImageView image
            , View divider
            , View spacer
            , FrameLayout frame
            , LinearLayout leftBox
            , LinearLayout rightBox
            , TextView captionText
            , TextView badgeText
            , TextView ratingText
            , TextView reviewText
            , TextView timeText
            , TextView noteText
    ) {
        // Java requires the base constructor to run before any field of this class is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.banner = banner;
        this.logo = logo;
        this.icon = icon;
        this.image = image;
        this.divider = divider;
        this.spacer = spacer;
        this.frame = frame;
        this.leftBox = leftBox;
        this.rightBox = rightBox;
        this.captionText = captionText;
        this.badgeText = badgeText;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.timeText = timeText;
        this.noteText = noteText;
    }



    /**
     * Each abstract setter accepts null, as its annotation states. How a null value shows on
     * screen is decided by the implementing subclass.
     */
    public abstract void setClickViewModel(@Nullable ClickViewModel ClickViewModel);


    public abstract void setPromotion(@Nullable MoveAldeVexObject Promotion);


    public abstract void setTitle(@Nullable String Title);


    public abstract void setWishViewModel(@Nullable WishViewModel WishViewModel);

}
