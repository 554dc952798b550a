/*
 * Hosts a nested list whose MoveFilterItemAdapter is created once per holder, using the popup
 * interface, view model and outer adapter. bindItem hands that inner adapter the view model's
 * filter items together with the given position, so the inner list reads its data from the view
 * model.
 */
package app.move.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ListBinding3
import app.move.filter.MoveFilterAdapter
import app.move.filter.MoveFilterItemAdapter
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel
import net.sytador.common.views.filter.FilterViewHolders

class NestedListViewHolder private constructor(
        private val binding: ListBinding3,
        private val filterInterface: MoveFilterInterface?,
        private val popupInterface: MoveFilterPopupInterface?,
        private val viewModel: MoveFilterPopupViewModel,
        private val adapter: MoveFilterAdapter
) : FilterViewHolders.BaseFilterViewHolder(binding.root) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup,
                   filterInterface: MoveFilterInterface?,
                   popupInterface: MoveFilterPopupInterface?,
                   viewModel: MoveFilterPopupViewModel,
                   adapter: MoveFilterAdapter
        ): NestedListViewHolder {
            val binding = ListBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return NestedListViewHolder(binding, filterInterface, popupInterface, viewModel, adapter)
        }
    }

    /**
     * Assigned in init and never cleared here, which is what the non-null assertion in bindItem
     * relies on.
     */
    private var itemAdapter: MoveFilterItemAdapter?

    init {
        itemAdapter = MoveFilterItemAdapter(itemView.context, popupInterface, viewModel, adapter)
        binding.list.adapter = itemAdapter
    }

    /**
     * Passes the full getFilterItems list and position to setData on each call; the holder keeps
     * no copy of either.
     */
    fun bindItem(position: Int) {
        itemAdapter!!.setData(viewModel.getFilterItems(), position)
    }
}
