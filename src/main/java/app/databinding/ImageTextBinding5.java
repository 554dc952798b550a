/*
 * Typed access to an icon and two text views, with no variables and no inflate method, so
 * instances come only from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding5 extends ViewDataBinding {
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;

    protected ImageTextBinding5(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , TextView titleText
            , TextView subtitleText
    ) {
        // Stores the three views after the superclass records the component, root and
        // observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
