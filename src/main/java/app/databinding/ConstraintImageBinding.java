package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a ConstraintLayout root with an icon and a label. The root is kept as its own field, next
 * to the binding's root view.
 */
public abstract class ConstraintImageBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView label;

    protected ConstraintImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);

        this.root = root;
        this.icon = icon;
        this.label = label;
    }
}
