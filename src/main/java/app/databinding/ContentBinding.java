/*
 * Wraps a layout whose only referenced element is a nested RadioChoiceBinding, exposed as
 * contentModel so its own views are reachable. It declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final RadioChoiceBinding contentModel;

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioChoiceBinding contentModel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentModel = contentModel;
    }
}
