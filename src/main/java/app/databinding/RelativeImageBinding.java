/*
 * Typed access to a RelativeLayout container with an icon, a label and a divider view. It has no
 * variables and no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeImageBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView icon;
    public final RelativeLayout container;
    public final TextView label;

    protected RelativeImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
            , ImageView icon
            , RelativeLayout container
            , TextView label
    ) {
        // Stores the four views after the superclass records the component, root and
        // observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.container = container;
        this.label = label;
    }
}
