/*
 * Abstract binding for a one-label title layout, holding the label view that the concrete binding
 * maps.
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
 * The binding of move_title (no variables): one label. ConstraintTextBinding is the concrete
 * binding.
 */
public abstract class MoveTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView textLabel;

    protected MoveTitleBinding(Object bindingComponent, View root, int localFieldCount,
            TextView textLabel) {
        super(bindingComponent, root, localFieldCount);
        this.textLabel = textLabel;
    }

    /**
     * Inflates move_title through ViewDataBinding with the default binding component, so the
     * returned object is whichever concrete binding the library registers for that layout.
     * attachToRoot decides whether the view is added to root.
     */
    @NonNull
    public static MoveTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MoveTitleBinding>inflateInternal(inflater, R.layout.move_title, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
