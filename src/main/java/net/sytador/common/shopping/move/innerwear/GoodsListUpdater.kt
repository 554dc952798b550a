/*
 * Appends one page of search results to the list already held in the home view model, tagging each
 * good with its section's product type. It then posts the page state and the merged list.
 */
package net.sytador.common.shopping.move.innerwear

import kotlin.math.min
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.srp.MoveSearchVO

internal class GoodsListUpdater(private val model: MoveInnerWearViewModel, private val vo: MoveSearchVO, private val page: Int) {
    fun run() {
        val value = model.homeViewModel.sectionItemsMutable.value
        // A null current value starts from an empty list.
        val addedItems = value?.toMutableList() ?: mutableListOf()

        vo.sections?.forEach { item ->
            val gaProductType = item.gAProductType
            item.goods.forEach { goods ->
                addedItems.add(RecyclerItems.create(102, goods.copy(gaProductList = gaProductType)))
            }
        }

        // Page count is capped at 3
        val currentPage = min(vo.totalPage, 3)

        model.homeViewModel.lastPageMutable.postValue(currentPage)
        model.homeViewModel.currentPageMutable.postValue(page)

        // Example: totalPage 5 and page 3 give currentPage 3. With totalCount 90 or more, the data
        // is then saved.
        if (page >= currentPage && vo.totalCount >= 90) {
            model.saveHomeData(addedItems, page, currentPage)
        }

        model.homeViewModel.sectionItemsMutable.postValue(addedItems)
    }
}
