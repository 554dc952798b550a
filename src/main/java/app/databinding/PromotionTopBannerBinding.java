package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of the promotion's top banner (DualPanelBinding2, MovePromotionBinding3): an image banner
 * with its title, description and divider, or a text-only header (textContainer with textTitle and
 * textDescription). MoveHomeSectionViewHolder reads these views. It is the binding of
 * layout_move_promotion_top_banner, which MovePromotionBinding2 reads as MoveHomeSectionBinding5: the
 * same views under that binding's names.
 */
public abstract class PromotionTopBannerBinding extends MoveHomeSectionBinding5 {
    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView bannerTitle;

    @NonNull
    public final TextView bannerDescription;

    @NonNull
    public final View bannerDivider;

    @NonNull
    public final ViewGroup textContainer;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final ViewGroup sectionHeader;

    protected PromotionTopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeableImageView sectionImage, ConstraintLayout headerLayout, ConstraintLayout imageLayout,
        ConstraintLayout textOnlyLayout, LinearLayout imageOverlay, TextView imageTitle,
        TextView imageDescription, TextView textOnlyTitle, TextView textOnlyDescription) {
        super(_bindingComponent, _root, _localFieldCount, sectionImage, headerLayout, imageLayout, textOnlyLayout,
            imageOverlay, imageTitle, imageDescription, textOnlyTitle, textOnlyDescription);
        this.bannerImage = sectionImage;
        this.bannerTitle = imageTitle;
        this.bannerDescription = imageDescription;
        this.bannerDivider = imageOverlay;
        this.textContainer = textOnlyLayout;
        this.textTitle = textOnlyTitle;
        this.textDescription = textOnlyDescription;
        this.sectionHeader = headerLayout;
    }
}
