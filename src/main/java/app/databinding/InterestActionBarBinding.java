package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the interest item's action bar (InterestItemBinding3). Its parent binding holds it as an included binding; no view of it is read
 * by the code.
 */
public abstract class InterestActionBarBinding extends ViewDataBinding {
    protected InterestActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
