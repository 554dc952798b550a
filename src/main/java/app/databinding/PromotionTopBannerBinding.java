package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the promotion's top banner (DualPanelBinding2, MovePromotionBinding3): an image banner
 * with its title, description and divider, or a text-only header (textContainer with textTitle and
 * textDescription). MoveHomeSectionViewHolder reads these views.
 */
public abstract class PromotionTopBannerBinding extends ViewDataBinding {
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

    protected PromotionTopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bannerImage, TextView bannerTitle, TextView bannerDescription, View bannerDivider, ViewGroup textContainer, TextView textTitle, TextView textDescription, ViewGroup sectionHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.bannerTitle = bannerTitle;
        this.bannerDescription = bannerDescription;
        this.bannerDivider = bannerDivider;
        this.textContainer = textContainer;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
        this.sectionHeader = sectionHeader;
    }
}
