package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.shopping.move.sellershop.adapter.allitems.MoveSellerShopFilterView;

import sellershop.MoveSellerShopViewModel2;

/**
 * The seller shop promotion page (seller_shop_2): the no-result header, the filter bar bound to the
 * page's filter state, the item list and its pull-to-refresh layout. MoveSellerShopBinding2 builds
 * it; the field names are the ones MoveSellerShopAldeVexFragment reads.
 */
public abstract class SellerShopBinding2 extends ViewDataBinding {
    @NonNull
    public final ItemInfoBinding2 header;
    @NonNull
    public final MoveSellerShopFilterView filterView;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refresh;

    @Bindable
    protected MoveSellerShopViewModel2 mFilterState;

    protected SellerShopBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ItemInfoBinding2 header, MoveSellerShopFilterView filterView, RecyclerView recycler,
            SwipeRefreshLayout refresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.filterView = filterView;
        this.recycler = recycler;
        this.refresh = refresh;
    }

    public abstract void setFilterState(@Nullable MoveSellerShopViewModel2 filterState);

    @Nullable
    public MoveSellerShopViewModel2 getFilterState() {
        return mFilterState;
    }
}
