/*
 * Exposes two frames and four text views of one layout as final fields and inflates that layout
 * through the data binding library. It declares no variables, so it only gives typed access to the
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding2 extends ViewDataBinding {
    public final FrameLayout frameStart;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final FrameLayout frameEnd;

    protected FrameTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameStart
            , TextView text1
            , TextView text2
            , TextView text3
            , TextView text4
            , FrameLayout frameEnd
    ) {
        // The superclass takes the component, the root and the count of observed fields. This
        // constructor only stores the six view references in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameStart = frameStart;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.frameEnd = frameEnd;
    }
    /**
     * Uses DataBindingUtil's default component, the same as calling the four-argument overload
     * with it.
     */
    public static FrameTextBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FrameTextBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates this class's fixed layout resource and casts the result, which works only if
        // that layout's binding extends this type.
        return (FrameTextBinding2) ViewDataBinding.inflateInternal(inflater, 2131559188, root, attachToRoot, component);
    }
}
