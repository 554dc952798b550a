/*
 * Holds a linear container and its text label for a layout that binds no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLabelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView label;

    /**
     * Base construction comes first; both views are then kept exactly as passed.
     */
    protected LinearLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }


}
