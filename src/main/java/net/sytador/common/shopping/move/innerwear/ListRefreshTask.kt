package net.sytador.common.shopping.move.innerwear

import kotlin.math.min
import net.sytador.common.move.domain.models.srp.MoveSearchVO

internal class ListRefreshTask(private val model: MoveInnerWearViewModel, private val vo: MoveSearchVO) {

    fun run() {
        // Selected filters are updated before items are built from the new result.
        MoveInnerWearViewModel.updateSelectedFilterFrom(model)
        val items = MoveInnerWearViewModel.buildSearchItemsFrom(model, vo)

        MoveInnerWearViewModel.getCurrentPageLiveData(model).postValue(min(vo.totalPage, 3))
        // A refresh restarts paging at page 1, with the page count capped at 3 as when appending
        // pages.
        MoveInnerWearViewModel.getPageLiveData(model).postValue(1)
        MoveInnerWearViewModel.getCategoryModeLiveData(model).postValue(true)
        MoveInnerWearViewModel.refreshSectionItemsFrom(model, items)
        // Last step, after the items are posted: scroll to the category.
        MoveInnerWearViewModel.dispatchActionFrom(model, InitialStateSupplier)
    }
}
