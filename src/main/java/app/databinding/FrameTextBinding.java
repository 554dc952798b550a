/*
 * Abstract binding for a frame container holding an icon and a text label, with enabled and text
 * variables. Subclasses implement setEnabled, while text has no setter here and exists only as a
 * field for them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {

    public final ImageView icon;
    public final FrameLayout container;
    public final TextView label;

    protected boolean enabled;

    protected String text;

    protected FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, FrameLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    public abstract void setEnabled(boolean enabled);
}
