/*
 * Binds a toggle row with a label, left and right icons and two divider views to one Boolean
 * checked value. Callers inflate it with a static inflate method and then call setChecked, which a
 * subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleItemBinding extends ViewDataBinding {

    /**
     * A boxed Boolean, so it can hold null as well as true or false, and null is its starting
     * value.
     */
    protected Boolean checked;

    public final ConstraintLayout rootLayout;

    public final View divider;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView label;

    public final View bottomDivider;

    /**
     * divider and bottomDivider are both plain View, and leftIcon and rightIcon are both
     * ImageView, so swapping either pair in the argument order compiles but binds the wrong view.
     */
    protected ToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout rootLayout,
                                 View divider,
                                 ImageView leftIcon,
                                 ImageView rightIcon,
                                 TextView label,
                                 View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setChecked(Boolean checked);


    public static ToggleItemBinding inflate(LayoutInflater inflater,
                                            ViewGroup root,
                                            boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToggleItemBinding inflate(LayoutInflater inflater,
                                            ViewGroup root,
                                            boolean attachToRoot,
                                            Object bindingComponent) {
        // inflateInternal inflates this fixed layout id and casts the binding to
        // ToggleItemBinding; root may be null when attachToRoot is false.
        return ViewDataBinding.inflateInternal(inflater,
                2131558953, root, attachToRoot, bindingComponent);
    }
}
