/*
 * Shows the reset/search row under the move search filters. bindReset puts the item and the view
 * model's total selection count into the layout, sets pendingRun and runs the bindings at once. A
 * tap on filterOptions asks the view model to search with false.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.FilterItemBinding14
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class FilterResetViewHolder(
        layoutId: Int,
        parent: ViewGroup,
        private val viewModel: MoveSearchFilterViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: FilterItemBinding14 =
            requireNotNull(DataBindingUtil.bind<FilterItemBinding14>(itemView))

    init {
        binding.filterOptions.setOnClickListener { onItemClick(this, it) }
    }

    private fun onItemClick(holder: FilterResetViewHolder, it: View) {
        holder.viewModel.requestSearch(false)
    }

    override fun bindData(`object`: Any?) {
        bindReset(`object` as MoveFilterItem?)
    }

    fun bindReset(item: MoveFilterItem?) {
        binding.setFilterItem(item)
        // The layout's position variable receives getTotalSelectCount(), not an adapter position.
        binding.setPosition(viewModel.getTotalSelectCount())
        viewModel.pendingRun = true
        // Evaluates the bindings now, so the item and count show in this layout pass instead of on
        // the next frame.
        binding.executePendingBindings()
    }

}
