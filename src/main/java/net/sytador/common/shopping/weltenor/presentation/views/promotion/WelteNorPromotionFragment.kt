/*
 * Shows a promotion product list on top of the shared module fragment. observeUiState collects the
 * view model's UI state for the lifetime of the view, toggling the error layout and pushing the
 * state's items into a ProductListAdapter. setupAdapter creates that adapter only once, and
 * loadInitData asks the view model for the first data using the current page name and the slot
 * number from the arguments.
 */
package net.sytador.common.shopping.weltenor.presentation.views.promotion

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorModuleViewModel
import net.sytador.common.shopping.weltenor.presentation.views.module.WelteNorModuleFragment
import product.list.ProductListAdapter

class WelteNorPromotionFragment : WelteNorModuleFragment() {

    override fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector keeps a reference to the fragment and runs until the view's
            // lifecycleScope is cancelled.
            viewModel.getStateFlow().collect(PromotionStateCollector(this@WelteNorPromotionFragment))
        }
    }

    private class PromotionStateCollector(private val fragment: WelteNorPromotionFragment) : FlowCollector<WelteNorModuleViewModel.UiState?> {
        override suspend fun emit(value: WelteNorModuleViewModel.UiState?) {
            fragment.run {
                // A null state throws here because of value!!.
                binding.searchBar.errorLayout.visibility = if (value!!.isErrorPage) View.VISIBLE else View.GONE

                (binding.recyclerView.adapter as? ProductListAdapter)?.apply {
                    replaceItems(value.recyclerItems)
                }
            }
        }
    }

    override fun setupAdapter(pageName: String) {
        binding.recyclerView.apply {
            // Keeps an existing adapter, so repeated calls do not reset the list.
            if (adapter == null) {
                val newAdapter = ProductListAdapter(wishViewModel, clickViewModel, pageName)

                // Set before the adapter is attached, because RecyclerView does not allow changing
                // stable ids once an adapter has observers.
                newAdapter.setHasStableIds(true)

                setAdapter(newAdapter)
            }

        }
    }

    override fun loadInitData() {
        // Missing arguments or a missing "SlotNo" both give an empty slot number.
        val slotNo = arguments?.getString("SlotNo", "") ?: ""
        viewModel.emitEvent(WelteNorModuleViewModel.Event.LoadInitData(currentPageName(), slotNo))
    }
}
