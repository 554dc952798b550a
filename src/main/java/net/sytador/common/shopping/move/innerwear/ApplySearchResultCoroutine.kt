package net.sytador.common.shopping.move.innerwear

import net.sytador.common.move.domain.models.srp.MoveFilterDataVO
import net.sytador.common.move.domain.models.srp.MoveSearchVO

internal class ApplySearchResultCoroutine(
    private val viewModel: MoveInnerWearViewModel,
    private val filterData: MoveFilterDataVO?,
    private val searchVO: MoveSearchVO
) {
    suspend fun run() {
        // Set even when null; applyFilterData runs only for non-null data.
        MoveInnerWearViewModel.setFilterData(viewModel, filterData)
        filterData?.let { viewModel.applyFilterData(it, ApplyFilterCallback(viewModel)) }

        val homeItems = MoveInnerWearViewModel.buildSearchItemsFrom(viewModel, searchVO)

        val totalPage = searchVO.totalPage
        // Capped at 3 pages: a totalPage of 7 posts 3, and 2 posts 2.
        val cappedTotalPage = minOf(totalPage, 3)
        MoveInnerWearViewModel.getCurrentPageLiveData(viewModel).postValue(cappedTotalPage)

        if (!MoveInnerWearViewModel.isCategoryMode(viewModel)) {
            MoveInnerWearViewModel.setCategoryMode(viewModel, true)
        }

        // Posted even when the mode was already set, so observers still receive true.
        MoveInnerWearViewModel.getCategoryModeLiveData(viewModel).postValue(true)
        MoveInnerWearViewModel.refreshSectionItemsFrom(viewModel, homeItems)
        MoveInnerWearViewModel.getPageLiveData(viewModel).postValue(1)
        MoveInnerWearViewModel.getCategoryCodeLiveData(viewModel).postValue(null)
    }
}
