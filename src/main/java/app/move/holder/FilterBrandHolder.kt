/*
 * Shows a filter brand section as a nested list: the holder creates one MoveFilterBrandAdapter
 * from the shared view model and attaches it once, and each bind copies the value object's items
 * into a new mutable list for that adapter.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SectionBinding2
import app.move.adapter.MoveFilterBrandAdapter
import net.sytador.common.move.domain.models.srp.MoveFilterBrandVO
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class FilterBrandHolder(
    resID: Int,
    parent: ViewGroup,
    private val viewModel: MoveSearchViewModel,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resID, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<SectionBinding2>(itemView))
    private val adapter = MoveFilterBrandAdapter(viewModel)

    init {
        binding.recyclerView.adapter = adapter
    }

    override fun bindData(data: Any?) {
        bindFilterBrands(vo = data as MoveFilterBrandVO?)
    }

    fun bindFilterBrands(vo: MoveFilterBrandVO?) {
        // Both the value object and its items must be non-null; either being null throws here.
        val items = vo!!.items!!
        adapter.summitList(items.toMutableList())
    }
}
