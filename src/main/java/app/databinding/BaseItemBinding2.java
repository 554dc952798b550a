/*
 * Holds the five views of the base_item layout as final fields and offers one way to build the
 * binding. inflate passes the layout id and the default data binding component to inflateInternal,
 * which builds the concrete binding the library maps to that layout and returns it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import net.sytador.common.R;

/**
 * The binding of base_item (no variables): the message dialog's caption and its two buttons
 * (subtitle, title), with an icon area and a status icon. ProgressLayoutBinding is the concrete
 * binding.
 */
public abstract class BaseItemBinding2 extends ViewDataBinding {
    @NonNull
    public final View iconLayout;

    @NonNull
    public final View statusIcon;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    protected BaseItemBinding2(Object bindingComponent, View root, int localFieldCount,
            View iconLayout, View statusIcon, TextView captionView, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.iconLayout = iconLayout;
        this.statusIcon = statusIcon;
        this.captionView = captionView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * The new root is attached to root only when attachToRoot is true. root may be null, and then
     * no parent layout parameters are applied to the inflated view.
     */
    @NonNull
    public static BaseItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseItemBinding2>inflateInternal(inflater, R.layout.base_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
