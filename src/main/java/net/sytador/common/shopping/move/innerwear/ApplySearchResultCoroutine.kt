/*
 * Applies a search result to the shared view model state. It stores the filter data, builds
 * section items, caps the last page, enters category mode and resets to page one with no category
 * code.
 */
package net.sytador.common.shopping.move.innerwear

import net.sytador.common.move.domain.models.srp.MoveFilterDataVO
import net.sytador.common.move.domain.models.srp.MoveSearchVO

internal class ApplySearchResultCoroutine(
    private val viewModel: MoveInnerWearViewModel,
    private val filterData: MoveFilterDataVO?,
    private val searchVO: MoveSearchVO
) {
    suspend fun run() {
        viewModel.filterData = filterData
        // The field is assigned even when null, but the filter UI only gets non-null data.
        filterData?.let { viewModel.setFilterData(it, ApplyFilterCallback(viewModel)) }

        val homeItems = viewModel.buildSearchItems(searchVO)

        val totalPage = searchVO.totalPage
        // For example, 7 total pages posts 3, while 2 posts 2.
        val cappedTotalPage = minOf(totalPage, 3)
        viewModel.homeViewModel.lastPageMutable.postValue(cappedTotalPage)

        if (!viewModel.isCategoryMode) {
            viewModel.isCategoryMode = true
        }

        viewModel.categoryModeData.postValue(true)
        viewModel.homeViewModel.sectionItemsMutable.postValue(homeItems)
        viewModel.homeViewModel.currentPageMutable.postValue(1)
        viewModel.categoryCodeMutable.postValue(null)
    }
}
