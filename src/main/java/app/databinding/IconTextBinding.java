/*
 * Abstract holder for an icon-and-label row that attaches to a view that is already inflated,
 * rather than inflating one. bind looks up the binding for that view under a fixed layout resource
 * id. The constructor stores the background, two icons, the label and the root ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final View background;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView label;

    public final ConstraintLayout itemRoot;

    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount, View background, ImageView leftIcon, ImageView rightIcon, TextView label, ConstraintLayout itemRoot) {
            super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
        this.itemRoot = itemRoot;
    }
    /**
     * Same as the two-argument bind, using DataBindingUtil's default component.
     */
    public static IconTextBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to ViewDataBinding.bind with the fixed layout id and casts the result. The view
     * must come from that layout for the cast to succeed.
     */
    public static IconTextBinding bind(@NonNull View root, @Nullable Object component) {
        return (IconTextBinding)bind(component, root, 2131559159);
    }
}
