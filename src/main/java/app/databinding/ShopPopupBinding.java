/*
 * Abstract binding for a seller shop popup whose layout holds a ComposeView. The popup info object
 * and an item-selection helper from the seller shop detail fragment are stored through the
 * abstract setters. The subclass keeps both values for its bindings, and the Compose content
 * itself is set by callers on composeView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.sellershop.ShopPopupInfoViewObject;
import net.sytador.common.shopping.move.sellershop.MoveSellerShopDetailInfoFragment;

public abstract class ShopPopupBinding extends ViewDataBinding {
    public final ComposeView composeView;
    /**
     * Stays null until setItemSelectedHelper is called.
     */
    protected MoveSellerShopDetailInfoFragment.ItemSelectedHelper mItemSelectedHelper;
    protected ShopPopupInfoViewObject mPopupInfo;

    protected ShopPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    /**
     * Callers set both the helper and the popup info after inflation, so the binding has the data
     * and the selection callback together.
     */
    public abstract void setItemSelectedHelper(
            MoveSellerShopDetailInfoFragment.ItemSelectedHelper itemSelectedHelper);

    public abstract void setPopupInfo(ShopPopupInfoViewObject popupInfo);

    /**
     * Uses the default DataBindingComponent.
     */
    public static ShopPopupBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates this binding's layout resource and returns the concrete binding
     * with composeView set. attachToRoot decides whether the view joins root.
     */
    public static ShopPopupBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131559192, root, attachToRoot, bindingComponent);
    }
}
