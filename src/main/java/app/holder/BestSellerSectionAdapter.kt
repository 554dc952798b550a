/*
 * Wraps a nested list: each outer row holds a RecyclerView whose BestSellerTextAdapter shows text
 * items and forwards a tapped item to this adapter's onClick. On every bind, the outer row
 * position is handed to the inner adapter as its selected position.
 */
package app.holder

import android.view.ViewGroup
import app.databinding.RecyclerBinding8
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.module.base.BaseListAdapter
import net.sytador.common.module.base.BaseViewHolder2
import net.sytador.common.module.view.BestSellerCallback

class BestSellerSectionAdapter(private val layoutId: Int = 2131558614, private val bestSellerInterface: BestSellerCallback, private val onClick: ((BestSellerLargeMediumCategoryModel) -> Unit)) : BaseListAdapter(layoutId) {

    private var binding: RecyclerBinding8? = null

    private fun setupRecyclerView(binding: RecyclerBinding8) {
        // The inner adapter is created only once per RecyclerView, so a recycled row keeps its
        // existing adapter and that adapter's state.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = BestSellerTextAdapter(context = binding.root.context, onClick = { filteredList -> onClick.invoke(filteredList) }).apply {
                setHasStableIds(true)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val recyclerBinding = holder.binding as RecyclerBinding8
        (recyclerBinding.recyclerView.adapter as? BestSellerTextAdapter)?.setSelectedPosition(position)
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val holder = ItemListViewHolder(layoutId, parent)
        // This field holds only the binding of the most recently created holder.
        binding = holder.binding as RecyclerBinding8
        setupRecyclerView(binding!!)
        return holder
    }

}
