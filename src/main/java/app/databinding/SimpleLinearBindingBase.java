package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the option layer's full-height rows (SimpleLinearBinding builds it): the top view,
 * whose height the option holders and the sliding drawer set, and the view below it.
 */
public abstract class SimpleLinearBindingBase extends ViewDataBinding {
    public final LinearLayout topView;
    public final View bottomView;

    protected SimpleLinearBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout topView, View bottomView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.bottomView = bottomView;
    }
}
