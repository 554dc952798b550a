/*
 * Abstract base for a layout binding that exposes no views or variables, plus static helpers that
 * inflate it through the data binding library and cast the result.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {

    protected EmptyViewBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public static EmptyViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EmptyViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The integer is the layout resource that inflateInternal inflates. The result is cast to
        // this type, so the binding produced for that layout must extend it.
        return (EmptyViewBinding) ViewDataBinding.inflateInternal(inflater, 2131558635, root, attachToRoot, component);
    }
}
