/*
 * Holds the views of a video list item: a thumbnail and an avatar, a play icon, a wish button, a
 * rating bar and text fields for title, price, shop, date, count, comment and status. It also
 * declares fields for a WishViewModel, a MoveVideoData and a title, but no setters or inflate
 * methods, so only subclasses or code in the same package can assign those fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.video.MoveVideoData;

public abstract class MoveVideoItemBinding extends ViewDataBinding {

    /**
     * These three fields start as null; they are protected and have no setter declared here, so
     * only subclasses and classes in app.databinding can reach them.
     */
    protected WishViewModel wishViewModel;
    protected MoveVideoData video;
    protected String title;

    public final ShapeableImageView thumbnail;
    public final ImageView playIcon;
    public final ShapeableImageView avatar;
    public final ImageButton wishButton;
    public final ConstraintLayout rootLayout;
    public final LinearLayout infoLayout;
    public final AppCompatRatingBar ratingBar;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView shopText;
    public final TextView dateText;
    public final TextView countText;
    public final TextView commentText;
    public final TextView statusText;

    /**
     * Fourteen views come in by position; thumbnail and avatar are both ShapeableImageView and
     * seven are TextView, so the argument order must match this list exactly, or views get crossed
     * with no compile error.
     */
    protected MoveVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ShapeableImageView thumbnail,
                                   ImageView playIcon,
                                   ShapeableImageView avatar,
                                   ImageButton wishButton,
                                   ConstraintLayout rootLayout,
                                   LinearLayout infoLayout,
                                   AppCompatRatingBar ratingBar,
                                   TextView titleText,
                                   TextView priceText,
                                   TextView shopText,
                                   TextView dateText,
                                   TextView countText,
                                   TextView commentText,
                                   TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.avatar = avatar;
        this.wishButton = wishButton;
        this.rootLayout = rootLayout;
        this.infoLayout = infoLayout;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.priceText = priceText;
        this.shopText = shopText;
        this.dateText = dateText;
        this.countText = countText;
        this.commentText = commentText;
        this.statusText = statusText;
    }

}
