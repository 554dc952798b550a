/*
 * Abstract binding for an image tile with an overlay view, a title and a count text, plus a frame
 * and a divider. It has no bound variables, so callers set the image and texts and control the
 * overlay directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView image;
    public final FrameLayout frame;
    public final TextView titleText;
    public final View overlay;
    public final TextView countText;

    /**
     * The subclass resolves each view and passes it here, and they are kept as public final
     * fields.
     */
    protected OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, ImageView image, FrameLayout frame, TextView titleText, View overlay,
            TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.image = image;
        this.frame = frame;
        this.titleText = titleText;
        this.overlay = overlay;
        this.countText = countText;
    }

}
