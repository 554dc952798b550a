/*
 * Abstract holder for the two text views of move_dual_text. A subclass finds the views and passes
 * them to the protected constructor. The static inflate builds whichever binding the data binding
 * mapper registers for this layout.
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
 * The binding of move_dual_text (no variables): a guide text and a label. TextPairBinding5 is the
 * concrete binding.
 */
public abstract class MoveDualTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textGuide;

    @NonNull
    public final TextView textLabel;

    protected MoveDualTextBinding(Object bindingComponent, View root, int localFieldCount,
            TextView textGuide, TextView textLabel) {
        super(bindingComponent, root, localFieldCount);
        this.textGuide = textGuide;
        this.textLabel = textLabel;
    }

    @NonNull
    public static MoveDualTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so a caller that needs another component must
        // inflate through DataBindingUtil itself.
        return ViewDataBinding.<MoveDualTextBinding>inflateInternal(inflater, R.layout.move_dual_text, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
