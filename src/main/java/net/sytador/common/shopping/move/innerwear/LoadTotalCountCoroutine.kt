/*
 * Loads one page of home data into the shared home view model, skipping stale pages and
 * overlapping loads. Page 1 clears the section list first, and later pages append to it. On
 * success it updates the items, last page and current page; on failure it only checks whether the
 * list is empty.
 */
package net.sytador.common.shopping.move.innerwear

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.sytador.common.shopping.move.home.MoveHomeViewModel

internal class LoadTotalCountCoroutine(
    private val page: Int,
    private val viewModel: MoveInnerWearViewModel
) {

    suspend fun run() {
        // Skip pages older than the last loaded one and requests made while a load is in progress
        val pageLiveData = viewModel.homeViewModel.currentPageMutable
        // A null current page reads as -1, so any page passes; with current page 2, a request for
        // page 1 returns.
        val currentPage = pageLiveData.value ?: -1
        if (page < currentPage) return

        val state = viewModel.homeViewModel.loadState
        // LOADING marks a load in flight: it is set below before fetching and reset to DONE at the
        // end.
        if (state == MoveHomeViewModel.LoadState.LOADING) return

        viewModel.homeViewModel.fetchErrorMutable.postValue(false)

        if (page == 1) {
            viewModel.homeViewModel.sectionItemsMutable.postValue(ArrayList())
        }

        viewModel.homeViewModel.setLoadState(MoveHomeViewModel.LoadState.LOADING)

        val resultResult = runCatching {
            viewModel.homeViewModel.fetchHomeData(page)
        }

        if (resultResult.isSuccess) {
            val result = resultResult.getOrNull()

            // New items go after those the list already holds, so pages arriving out of order land
            // out of order.
            with(viewModel.homeViewModel) { sectionItemsMutable.postValue(sectionItemsMutable.value.orEmpty() + createHomeItems(result)) }

            val totalSizeResult = runCatching {
                // A null result counts as zero.
                result?.totalSize ?: 0
            }
            if (totalSizeResult.isSuccess) {
                viewModel.homeViewModel.lastPageMutable
                    .postValue(totalSizeResult.getOrNull())
            }
            if (totalSizeResult.isFailure) {
                viewModel.homeViewModel.lastPageMutable.postValue(0)
            }

            viewModel.homeViewModel.currentPageMutable.postValue(page)
        }

        if (resultResult.isFailure) {
            viewModel.viewModelScope.launch { CheckEmptyResultCoroutine(viewModel).run() }
        }

        // Reached on both outcomes because runCatching holds the fetch exception, so LOADING is
        // cleared after a failed fetch too.
        viewModel.homeViewModel.setLoadState(MoveHomeViewModel.LoadState.DONE)
    }
}
