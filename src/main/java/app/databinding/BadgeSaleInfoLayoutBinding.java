package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the sale-info badge of the search module (SearchModuleBinding). Its parent binding holds it as an included binding; no view of it is read
 * by the code.
 */
public abstract class BadgeSaleInfoLayoutBinding extends ViewDataBinding {
    protected BadgeSaleInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
