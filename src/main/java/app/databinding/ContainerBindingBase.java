package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a container layout with one text (ContainerBinding builds it).
 */
public abstract class ContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected ContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
