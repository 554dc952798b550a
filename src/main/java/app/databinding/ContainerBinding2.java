/*
 * Holds a single FrameLayout from a bound layout. It is set once by a subclass through the
 * protected constructor, and unlike some bindings here this class declares no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {

    public final FrameLayout container;

    protected ContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
