/*
 * Abstract binding for a seller shop screen. It holds a nested ItemInfoBinding2 header, a filter
 * view, a RecyclerView of modules and a SwipeRefreshLayout, plus one @Bindable
 * MoveSellerShopViewModel2 whose abstract setter a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sellershop.MoveSellerShopViewModel2;
import net.sytador.common.shopping.move.sellershop.adapter.allitems.MoveSellerShopFilterView;

public abstract class SellerShopBinding extends ViewDataBinding {

    /**
     * header is a binding object rather than a view, so the header's own views are reached through
     * it.
     */
    public final ItemInfoBinding2 header;

    public final MoveSellerShopFilterView filterView;

    public final RecyclerView rvModule;

    public final SwipeRefreshLayout refreshLayout;

    @Bindable
    protected MoveSellerShopViewModel2 shopFilter;

    protected SellerShopBinding(Object bindingComponent, View root, int localFieldCount, ItemInfoBinding2 header, MoveSellerShopFilterView filterView, RecyclerView rvModule, SwipeRefreshLayout refreshLayout) {
            super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.filterView = filterView;
        this.rvModule = rvModule;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setShopFilter(MoveSellerShopViewModel2 shopFilter);
}
