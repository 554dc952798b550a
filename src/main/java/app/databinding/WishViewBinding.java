package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of one wish entry of the two-entry wish row (WishItemBinding). Its parent binding holds it as an included binding; no view of it is read
 * by the code.
 */
public abstract class WishViewBinding extends ViewDataBinding {
    protected WishViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
