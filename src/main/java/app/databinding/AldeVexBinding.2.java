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
 * The header is a nested MoveNoResultBinding, not a view. The filter state has a setter but no
 * getter.
 */
public abstract class AldeVexBinding extends ViewDataBinding {
    @NonNull
    public final MoveSellerShopFilterView filterView;

    @NonNull
    public final MoveNoResultBinding header;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @Bindable
    protected MoveSellerShopViewModel2 mFilterState;

    /**
     * The nested header comes first, followed by the filter view, the list and the refresh layout.
     */
    protected AldeVexBinding(Object _bindingComponent, View _root, int _localFieldCount, MoveNoResultBinding header, MoveSellerShopFilterView filterView, RecyclerView recycler, SwipeRefreshLayout refresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterView = filterView;
        this.header = header;
        this.recycler = recycler;
        this.refresh = refresh;
    }

    public abstract void setFilterState(@Nullable MoveSellerShopViewModel2 filterState);

}
