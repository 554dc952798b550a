/*
 * Shows a list of section entries in a nested RecyclerView, creating one MoveSearchSectionAdapter
 * from the shared view model and attaching it once. Each bind first sets the scroll position, then
 * gives the list to the adapter.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SearchSectionBinding3
import app.move.adapter.MoveSearchSectionAdapter
import input.scrollToSelectedItem
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SectionListHolder(
    resID: Int,
    parent: ViewGroup,
    private val viewModel: MoveSearchViewModel,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resID, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<SearchSectionBinding3>(itemView))
    private val adapter = MoveSearchSectionAdapter(viewModel)

    init {
        binding.sectionList.adapter = adapter
    }

    override fun bindData(data: Any?) {
        bindData(data = data as List<MoveMenuSubData>?)
    }

    fun bindData(data: List<MoveMenuSubData>?) {

        // When the view model counts no selection, the list returns to its start; otherwise it
        // scrolls to the entry whose isSelect flag is set. A null list skips the scroll but is
        // still passed to the adapter.
        if (viewModel.getSelectedCount2() == 0) {
            binding.sectionList.scrollToPosition(0)
        } else {
            data?.let {
                binding.sectionList.scrollToSelectedItem(data) { selected -> selected.isSelect }
            }
        }

        adapter.summitList(data)
    }
}
