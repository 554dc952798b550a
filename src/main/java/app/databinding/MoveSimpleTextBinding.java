package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a one-line text row whose container takes the click.
 */
public abstract class MoveSimpleTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    protected MoveSimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
