/*
 * Extends the module list adapter with two more view types: 14 builds a TimeSaleViewHolder bound
 * to the shared timer, and 66 builds a CategoryViewHolder from home_category_item; any other type
 * is handled by the parent adapter.
 */
package net.sytador.common.main.TimeSale;

import android.view.ViewGroup;

import app.holder.CategoryViewHolder;
import app.holder.TimeSaleViewHolder;
import net.sytador.common.R;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.view.ModuleRecyclerAdapter;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class TimeSaleAdapter extends ModuleRecyclerAdapter {

    /**
     * The same timer the fragment starts and stops; each time-sale holder receives it when
     * created.
     */
    private TimeSaleTimer timer;

    public TimeSaleAdapter(ModuleViewModel viewModel, WishViewModel wishViewModel, TimeSaleTimer timer) {
        super(viewModel, wishViewModel);
        this.timer = timer;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 14) {
            return TimeSaleViewHolder.create(parent, timer);
        } else if (viewType == 66) {
            return new CategoryViewHolder(R.layout.home_category_item, parent, moduleViewModel);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

}
