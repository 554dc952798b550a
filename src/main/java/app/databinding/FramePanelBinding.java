/*
 * Exposes a FrameLayout container from an inflated layout along with selected and label variables;
 * only selected has a setter here, and a concrete subclass implements it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FramePanelBinding extends ViewDataBinding {

    public final FrameLayout containerLayout;
    protected boolean selected;
    protected String label;

    protected FramePanelBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                final FrameLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
    }

    public abstract void setSelected(final boolean selected);
}
