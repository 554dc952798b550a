/*
 * Holds the container and value text of linear_text for whatever concrete binding the library
 * creates. The protected constructor receives the two views, and inflate builds the layout and
 * returns its binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * The binding of linear_text (no variables): the text of the text popup. LabelBinding is the
 * concrete binding.
 */
public abstract class LinearTextBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView valueText;

    protected LinearTextBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.valueText = valueText;
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate uses the default component and returns the binding registered
        // for linear_text, typed here as LinearTextBinding.
        return DataBindingUtil.inflate(inflater, R.layout.linear_text, root, attachToRoot);
    }
}
