/*
 * Gives access to a layout with an icon, a thumbnail, a label, a LinearLayout and a FrameLayout,
 * plus one String variable whose setter a subclass implements. No inflate method is declared, so
 * instances are created by other code.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding {

    protected String text;

    public final ImageView icon;

    public final TextView label;

    public final LinearLayout container;

    public final ImageView thumbnail;

    public final FrameLayout frame;

    /**
     * Parameter order differs from field order, and icon and thumbnail are both ImageView, so a
     * subclass that swaps them still compiles but wires the wrong views.
     */
    protected ImageTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView icon,
                                    ImageView thumbnail,
                                    LinearLayout container,
                                    FrameLayout frame,
                                    TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.container = container;
        this.frame = frame;
        this.label = label;
    }

    public abstract void setText(String text);
}
