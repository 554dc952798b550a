/*
 * Abstract binding for a row layout that keeps nine views: left and right images, an image frame,
 * title, name and price texts, and the content, info and bottom layouts. It binds no variables.
 * Every view is final and set once in the constructor in parameter order, so a subclass must pass
 * the views in exactly that order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout bottomLayout;

    protected ImageTextRowBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftImage
        , FrameLayout imageFrame
        , TextView titleText
        , ImageView rightImage
        , RelativeLayout contentLayout
        , LinearLayout infoLayout
        , TextView nameText
        , TextView priceText
        , LinearLayout bottomLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.imageFrame = imageFrame;
        this.titleText = titleText;
        this.rightImage = rightImage;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.bottomLayout = bottomLayout;
    }
}
