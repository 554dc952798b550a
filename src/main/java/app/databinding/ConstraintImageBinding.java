package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the content layout (the popup's container, which the window fills with its content view),
 * an icon and a label.
 */
public abstract class ConstraintImageBinding extends ViewDataBinding {

    public final ConstraintLayout containerLayout;
    public final ImageView icon;
    public final TextView label;

    protected ConstraintImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout containerLayout, ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);

        this.containerLayout = containerLayout;
        this.icon = icon;
        this.label = label;
    }
}
