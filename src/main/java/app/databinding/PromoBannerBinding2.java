/*
 * Base binding for a promo banner. It stores two LinearLayouts, a badge FrameLayout, an image
 * FrameLayout, an action Button and a title text as public finals, with no variables or inflate
 * helpers.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class PromoBannerBinding2 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout leftContainer;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rightContainer;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout badgeContainer;
    public final android.widget.Button actionButton;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout imageContainer;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    protected PromoBannerBinding2(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout leftContainer, android.widget.LinearLayout rightContainer, android.widget.FrameLayout badgeContainer
        , android.widget.Button actionButton, android.widget.FrameLayout imageContainer, android.widget.TextView titleText
    ) {
        // The two LinearLayouts and the two FrameLayouts are told apart only by position, so
        // argument order alone decides which field gets which view.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.badgeContainer = badgeContainer;
        this.actionButton = actionButton;
        this.imageContainer = imageContainer;
        this.titleText = titleText;
    }
}
