/*
 * Abstract binding for a menu row that declares four bindable variables and no view fields; the
 * concrete subclass implements the four setters that fill the protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.data.models.menu.PelraDorInfo;

/**
 * Binding of a plain menu text row (ShopItemBinding5): no views of its own, only the shop and
 * view-model variables its layout reads.
 */
public abstract class MoveMenuBinding extends ViewDataBinding {
    @Bindable
    protected String shopName;
    @Bindable
    protected PelraDorInfo shopInfo;
    @Bindable
    protected MenuViewModel menuViewModel;
    @Bindable
    protected WishViewModel wishViewModel;

    /**
     * Takes no views; only the component, root and local field count go to the base class.
     */
    protected MoveMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setShopName(@Nullable String shopName);

    public abstract void setShopInfo(@Nullable PelraDorInfo shopInfo);

    public abstract void setMenuViewModel(@Nullable MenuViewModel menuViewModel);

    public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);
}
