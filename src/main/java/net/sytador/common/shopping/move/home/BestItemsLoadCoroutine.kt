/*
 * Runs the best-item section update with the items already held in bestItem, always passing true
 * as the last argument.
 */
package net.sytador.common.shopping.move.home

import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestItemObject

internal class BestItemsLoadCoroutine(
    private val bestItem: MoveHomeCategoryBestItemObject,
    private val sectionIndex: Int,
    private val existingItems: List<Any?>,
    private val itemStart: Int,
    private val itemCount: Int,
    private val model: MoveHomeViewModel,
    private val categoryCode: String,
) {

    suspend operator fun invoke() {
        // True fills the slot where the batch variant passes its isFirstBatch value.
        model.updateCategoryBestItemEntry(
            sectionIndex, bestItem, existingItems,
            itemStart, itemCount, categoryCode, bestItem.items, true
        )
    }
}
