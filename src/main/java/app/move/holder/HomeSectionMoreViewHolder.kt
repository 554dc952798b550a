/*
 * Shows a "more" panel in the move home sections; a tap on its container asks MoveSearchViewModel
 * to search with true. The selected state is bound once when the holder is created. Each bind sets
 * pendingRun on the view model and does nothing else.
 */
package app.move.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.FramePanelBinding
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class HomeSectionMoreViewHolder(layoutId: Int, parent: ViewGroup, private val searchViewModel: MoveSearchViewModel, selected: Boolean) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding = requireNotNull(DataBindingUtil.bind<FramePanelBinding>(itemView))
    private val context: Context = parent.context

    init {
        binding.containerLayout.setOnClickListener { onItemClick(this, it) }
        // Applied only at construction, so a recycled holder keeps the value it was created with.
        binding.setSelected(selected)
    }

    private fun onItemClick(holder: HomeSectionMoreViewHolder, v: View) {
        holder.searchViewModel.requestSearch(true)
    }

    override fun bindData(any: Any?) {
        bindSection(any as MoveHomeSectionViewObject?)
    }

    /**
     * The section is not read; each bind only sets pendingRun to true.
     */
    fun bindSection(section: MoveHomeSectionViewObject?) {
        searchViewModel.pendingRun = true
    }
}
