/*
 * Hosts a nested RecyclerView of category images for one section of the move search results. The
 * adapter is created with the same MoveSearchViewModel and attached once in init. Each bind hands
 * the section's items to that adapter.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SectionBinding2
import app.move.adapter.MoveFilterImageAdapter
import net.sytador.common.move.domain.models.srp.MoveFilterItemCategoryVO
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class CategoryListViewHolder(
        layoutId: Int,
        parent: ViewGroup,
        private val viewModel: MoveSearchViewModel
) : BaseViewHolder<Any>(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding: SectionBinding2 =
            requireNotNull(DataBindingUtil.bind<SectionBinding2>(itemView))
    private val adapter: MoveFilterImageAdapter = MoveFilterImageAdapter(viewModel)

    init {
        binding.recyclerView.adapter = adapter
    }

    override fun bindData(`object`: Any?) {
        bindCategory(`object` as MoveFilterItemCategoryVO?)
    }

    fun bindCategory(vo: MoveFilterItemCategoryVO?) {
        // Throws NullPointerException if the section or its item list is null; toMutableList
        // submits a new list rather than the section's own.
        adapter.summitList(vo!!.items!!.toMutableList())
    }
}
