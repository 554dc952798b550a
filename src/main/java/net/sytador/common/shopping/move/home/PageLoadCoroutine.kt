/*
 * Fetches one page of home data, adds its items to the view model's section list, then asks for
 * the next page, using loadState to stop fetches from overlapping.
 */
package net.sytador.common.shopping.move.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PageLoadCoroutine(
    private val page: Int,
    private val model: MoveHomeViewModel,
) {
    suspend operator fun invoke() {
        // A null current page counts as -1, so any page number passes before a page has been
        // recorded.
        if (page < (model.currentPageMutable.value ?: -1)) return
        // LOADING marks a fetch in flight, so an overlapping call is dropped.
        if (model.loadState == MoveHomeViewModel.LoadState.LOADING) return

        model.fetchErrorMutable.postValue(false)
        // Before any load has run, pages 0 to 3 go to loadInitItems instead of the paged fetch.
        if (model.loadState == MoveHomeViewModel.LoadState.NONE && page < 4) {
            return model.loadInitItems()
        }

        model.loadState = MoveHomeViewModel.LoadState.LOADING
        // The fetch asks for two less than page, so page 5 requests 3.
        runCatching { model.fetchHomeData(page - 2) }
            .onSuccess {
                with(model) { sectionItemsMutable.postValue(sectionItemsMutable.value.orEmpty() + createHomeItems(it)) }
                // A null result or a failure while reading its size gives a last page of 0.
                runCatching { it?.totalSize ?: 0 }
                    .onSuccess { size -> model.lastPageMutable.postValue(size) }
                    .onFailure { model.lastPageMutable.postValue(0) }

                model.currentPageMutable.postValue(page)
            }
            .onFailure {
                model.viewModelScope.launch {
                    // The error flag is set only when the list is empty, so a failed later page
                    // leaves items already on screen in place.
                    if ((model.sectionItemsMutable.value?.size ?: 0) <= 0)
                        model.fetchErrorMutable.value = true
                }
            }
        model.viewModelScope.launch {
            model.loadState = MoveHomeViewModel.LoadState.DONE
            // If page is greater than currentPageMutable's current value, paging stops here;
            // otherwise fetchNextPage gets that value plus one, for example 6 when the value is 5.
            if (page > (model.currentPageMutable.value ?: 0)) return@launch

            model.fetchNextPage((model.currentPageMutable.value ?: 0) + 1)
        }
    }
}
