/*
 * Holds a title TextView, a ConstraintLayout content area and a divider View; no variables are
 * declared, so callers set the title and fill the content layout directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextFrameBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    /**
     * A plain View, so only generic View calls such as visibility changes work without a cast.
     */
    public final View divider;

    protected TextFrameBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                               final TextView titleText, final ConstraintLayout contentLayout, final View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }
}
