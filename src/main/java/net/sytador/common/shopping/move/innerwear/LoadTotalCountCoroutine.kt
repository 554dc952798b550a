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
        val pageLiveData = MoveInnerWearViewModel.getPageLiveData(viewModel)
        // A missing page counts as -1, so any page passes this check.
        val currentPage = pageLiveData.value ?: -1
        if (page < currentPage) return

        val state = MoveInnerWearViewModel.getHomeState(viewModel)
        // IDLE marks a load in flight: it is set below before fetching and reset to DONE at the
        // end.
        if (state == MoveHomeViewModel.LoadState.IDLE) return

        MoveInnerWearViewModel.getLastPageLiveData(viewModel).postValue(false)

        // Page 1 starts over, so earlier items are cleared first.
        if (page == 1) {
            MoveInnerWearViewModel.getItemsLiveData(viewModel).postValue(ArrayList())
        }

        MoveInnerWearViewModel.setHomeState(viewModel, MoveHomeViewModel.LoadState.IDLE)

        // Fetch errors are caught so the state still returns to DONE.
        val resultResult = runCatching {
            MoveInnerWearViewModel.fetchPage(viewModel, page)
        }

        if (resultResult.isSuccess) {
            val result = resultResult.getOrNull()

            MoveInnerWearViewModel.appendHomeItemsFrom(viewModel, result, page)

            val totalSizeResult = runCatching {
                result?.totalSize ?: 0
            }
            if (totalSizeResult.isSuccess) {
                MoveInnerWearViewModel.getCurrentPageLiveData(viewModel)
                    .postValue(totalSizeResult.getOrNull())
            }
            if (totalSizeResult.isFailure) {
                MoveInnerWearViewModel.getCurrentPageLiveData(viewModel).postValue(0)
            }

            // The page is recorded only after success, so a failed page can be requested again.
            MoveInnerWearViewModel.getPageLiveData(viewModel).postValue(page)
        }

        if (resultResult.isFailure) {
            viewModel.viewModelScope.launch { CheckEmptyResultCoroutine(viewModel).run() }
        }

        MoveInnerWearViewModel.setHomeState(viewModel, MoveHomeViewModel.LoadState.DONE)
    }
}
