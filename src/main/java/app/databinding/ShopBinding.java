package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.move.domain.models.sellershop.ShopModelViewObject;

/**
 * Binding of the seller shop's model row: a title bound from the shop model and the horizontal
 * list of its models.
 */
public abstract class ShopBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ShopModelViewObject mShopModel;

    protected ShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setShopModel(@Nullable ShopModelViewObject shopModel);

    @Nullable
    public ShopModelViewObject getShopModel() {
        return mShopModel;
    }
}
