/*
 * Abstract data-binding base for a layout that holds an image button, a constraint container and a
 * text label. Its constructor passes the binding component, root view and local field count to
 * ViewDataBinding and keeps the three views for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public final ImageButton button;
    public final ConstraintLayout container;
    public final AppCompatTextView label;

    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton button, ConstraintLayout container, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);

        this.button = button;
        this.container = container;
        this.label = label;
    }
}
