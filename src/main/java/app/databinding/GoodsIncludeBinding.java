package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the goods card's included label layout (GoodsItemBinding13). Its parent binding holds it as an included binding; no view of it is read
 * by the code.
 */
public abstract class GoodsIncludeBinding extends ViewDataBinding {
    protected GoodsIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
