/*
 * Abstract base whose constructor only forwards component, root view and observed-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class BaseViewBinding extends androidx.databinding.ViewDataBinding {

    protected BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
