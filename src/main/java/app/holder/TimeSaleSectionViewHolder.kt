/*
 * Shows a time sale product list through a BestProductAdapter inside one list row. Factory.create
 * inflates the binding, and init wires the adapter, view model and a fixed keyword once. bindData
 * passes the non-null items to the adapter with a callback that scrolls the list back to the top.
 * It then clears the view model's dateLoading flag.
 */
package app.holder

import app.module.adapter.BestProductAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ModuleListBinding3
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class TimeSaleSectionViewHolder private constructor(
    private val binding: ModuleListBinding3,
    private val moduleViewModel: ModuleViewModel,
    wishViewModel: WishViewModel,
) : BaseViewHolder<Any>(binding.root) {
    /**
     * Passed to the adapter on every bind; it is only assigned here.
     */
    private var isInitialLoad = false

    private val context: Context = binding.root.context

    private val adapter = BestProductAdapter(moduleViewModel, wishViewModel)

    init {
        // With nested scrolling off, the inner list does not take scroll gestures from the outer
        // list.
        binding.recyclerList.isNestedScrollingEnabled = false
        binding.recyclerList.setHasFixedSize(true)
        binding.recyclerList.adapter = adapter
        binding.viewModel = moduleViewModel
        binding.keyword = "shopapp://GetSectionPageTimeSale"
    }

    override fun bindData(data: Any?) {
        // A null or non-list value throws here.
        bindData(data as List<*>)
    }

    fun bindData(items: List<*>) {
        // Nulls are dropped before the hand-off; the adapter decides whether to run the
        // scroll-to-top callback.
        adapter.setItems(items.filterNotNull(), isInitialLoad) {
            binding.recyclerList.scrollToPosition(0)
        }
        // Cleared after each bind, although this holder never reads the flag itself.
        moduleViewModel.dateLoading = false
    }

    companion object Factory {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            moduleModel: ModuleViewModel,
            wishModel: WishViewModel,
        ): TimeSaleSectionViewHolder {
            val binding = ModuleListBinding3.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return TimeSaleSectionViewHolder(binding, moduleModel, wishModel)
        }
    }
}
