package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the vertical coupon labels of a goods card (NewGoodsItemBinding, WelteNorGoodsItemBinding, GoodsItemBinding17). Its parent binding holds it as an included binding; no view of it is read
 * by the code.
 */
public abstract class WelteNorCouponVerticalBinding extends ViewDataBinding {
    protected WelteNorCouponVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
