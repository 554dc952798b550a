/*
 * Abstract binding for text_button that exposes a label TextView and a clear ImageButton and has
 * no variables. inflate builds the concrete binding through the library's default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import net.sytador.common.R;

/**
 * The binding of text_button (no variables): a label and a clear button. ButtonBarBinding is the
 * concrete binding.
 */
public abstract class TextButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageButton buttonClear;

    protected TextButtonBinding(Object bindingComponent, View root, int localFieldCount,
            TextView labelText, ImageButton buttonClear) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.buttonClear = buttonClear;
    }

    @NonNull
    public static TextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.text_button and returns the binding created for that
        // layout, typed through the generic parameter. With attachToRoot true, the view is added
        // to root.
        return ViewDataBinding.<TextButtonBinding>inflateInternal(inflater, R.layout.text_button, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
