/*
 * Abstract binding for a tile layout with a LinearLayout container, a MoveTileGoodsView, a goods
 * RecyclerView and price, title, name and subtitle texts. It declares two bindable values, a
 * PelraDorViewObject and a shop name, with no setter or getter, so only subclasses read or write
 * them. The constructor stores the views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.move.domain.models.shop.PelraDorViewObject;
import net.sytador.common.shopping.move.common.MoveTileGoodsView;

public abstract class PelraDorTileBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MoveTileGoodsView goodsView;
    @NonNull
    public final RecyclerView goodsList;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    protected PelraDorViewObject mShopData;
    /**
     * Both bindable fields stay null until a subclass assigns them.
     */
    @Bindable
    protected String mShopName;

    protected PelraDorTileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , MoveTileGoodsView goodsView
        , RecyclerView goodsList
        , TextView priceView
        , AppCompatTextView titleView
        , TextView nameView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.goodsView = goodsView;
        this.goodsList = goodsList;
        this.priceView = priceView;
        this.titleView = titleView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
    }
}
