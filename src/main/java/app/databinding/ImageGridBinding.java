/*
 * Holds typed references to a layout's views: a main image and four sub-images, title, subtitle,
 * status, badge and two price texts, top and bottom containers, two dividers and a RecyclerView.
 * It declares no bindable inputs and no factory methods, so instances come only from a subclass
 * constructor that passes each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageGridBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    /**
     * imageMain and the four numbered sub-images are separate fields; nothing here ties them to
     * items in the list.
     */
    @NonNull
    public final ImageView imageMain;

    @NonNull
    public final ImageView imageSub1;

    @NonNull
    public final ImageView imageSub2;

    @NonNull
    public final ImageView imageSub3;

    @NonNull
    public final ImageView imageSub4;

    /**
     * Only the reference is held; an adapter and layout manager must be attached by calling code
     * before the list shows anything.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * Sixteen view arguments follow the three base ones; five ImageViews and six TextViews share
     * types, so swapped arguments compile but bind the wrong view.
     */
    protected ImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageMain, ImageView imageSub1, ImageView imageSub2, ImageView imageSub3, ImageView imageSub4, ConstraintLayout bottomLayout, ConstraintLayout topLayout, RecyclerView list, TextView badgeText, TextView originalPriceText, TextView priceText, TextView statusText, TextView subtitleText, TextView titleText, View dividerBottom, View dividerTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.badgeText = badgeText;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.imageMain = imageMain;
        this.imageSub1 = imageSub1;
        this.imageSub2 = imageSub2;
        this.imageSub3 = imageSub3;
        this.imageSub4 = imageSub4;
        this.list = list;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.topLayout = topLayout;
    }
}
