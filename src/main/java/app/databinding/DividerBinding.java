/*
 * Holds a single divider view for a layout that binds no variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }


}
