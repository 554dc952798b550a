/*
 * Abstract binding with no view references that holds a ShopItemTitleViewObject, set through a
 * setter a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.sellershop.ShopItemTitleViewObject;

public abstract class ShopTitleBinding extends ViewDataBinding {
    // variables
    protected ShopItemTitleViewObject mShopItemTitle;

    protected ShopTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }



    /**
     * A subclass decides how the title object is stored and whether setting it triggers a rebind.
     */
    public abstract void setShopItemTitle(ShopItemTitleViewObject ShopItemTitle);
}
