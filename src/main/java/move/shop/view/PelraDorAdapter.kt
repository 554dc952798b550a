/*
 * Supplies the rows of the shop list. Each created row is a PelraDorViewHolder built with the
 * layout and shared view models given to this adapter. Each bind looks up the item at its position
 * and hands it to the holder's bindData, while ReplaceableItemAdapter holds and replaces the item
 * list.
 */
package move.shop.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.shopping.move.shop.PelraDorViewModel

/**
 * One PelraDorViewHolder is created per shop row, and every holder shares the same view models,
 * layout and pageName passed in here.
 */
class PelraDorAdapter(
    private val layoutId: Int,
    private val viewModel: PelraDorViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) : ReplaceableItemAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return PelraDorViewHolder(layoutId, parent, viewModel, wishViewModel, clickViewModel, pageName)
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        // A null item leaves the holder showing whatever it was last bound to.
        getItem(position)?.let { holder.bindData(it) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PelraDorViewHolder.
        bindItem(holder as BindingViewHolder, position)
    }
}
