/*
 * Typed view holder for a selectable product row inside a ConstraintLayout. The row has a check
 * box, a thumbnail, logo and cover images, a badge icon, name, price and title texts, and a Space.
 * No bindable variables, setters or inflate helpers are declared. The ten view references passed
 * in by the concrete subclass are stored as they are, so callers read and update the views
 * directly through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProductCheckBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final ShapeableImageView logoImage;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final Space spaceView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView tvTitle;

    /**
     * Three arguments are ShapeableImageView and three are TextView, so their order alone decides
     * which field each view lands in and must match the subclass call.
     */
    protected ProductCheckBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull AppCompatCheckBox checkBox,
        @NonNull ShapeableImageView thumbnail, @NonNull ImageView badgeIcon,
        @NonNull ShapeableImageView logoImage, @NonNull ShapeableImageView coverImage,
        @NonNull ConstraintLayout itemLayout, @NonNull Space spaceView, @NonNull TextView nameText,
        @NonNull TextView priceText, @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.badgeIcon = badgeIcon;
        this.logoImage = logoImage;
        this.coverImage = coverImage;
        this.itemLayout = itemLayout;
        this.spaceView = spaceView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.tvTitle = tvTitle;
    }
}
