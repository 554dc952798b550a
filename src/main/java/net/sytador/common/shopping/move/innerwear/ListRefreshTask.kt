/*
 * Resets the list from a fresh search result. It sets paging back to page 1, with the last page
 * capped at 3, turns category mode on, posts the rebuilt items and dispatches the
 * scroll-to-category action.
 */
package net.sytador.common.shopping.move.innerwear

import kotlin.math.min
import net.sytador.common.move.domain.models.srp.MoveSearchVO

internal class ListRefreshTask(private val model: MoveInnerWearViewModel, private val vo: MoveSearchVO) {

    fun run() {
        model.updateSelectedFilter()
        val items = model.buildSearchItems(vo)

        model.homeViewModel.lastPageMutable.postValue(min(vo.totalPage, 3))
        model.homeViewModel.currentPageMutable.postValue(1)
        model.categoryModeData.postValue(true)
        model.homeViewModel.sectionItemsMutable.postValue(items)
        model.dispatchAction(InitialStateSupplier)
    }
}
