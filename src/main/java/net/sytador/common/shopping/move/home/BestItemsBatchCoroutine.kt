/*
 * Holds the position and range of one best-item section and, when runInScope receives a batch of
 * items, sends them with those stored values to the view model's updateCategoryBestItemEntry.
 */
package net.sytador.common.shopping.move.home

import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestData
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestItemObject

internal class BestItemsBatchCoroutine(
    private val isFirstBatch: Boolean,
    private val sectionIndex: Int,
    private val bestItem: MoveHomeCategoryBestItemObject,
    private val existingItems: List<Any?>,
    private val itemStart: Int,
    private val itemCount: Int,
    private val model: MoveHomeViewModel,
    private val categoryCode: String,
) {

    /**
     * The first-batch flag comes from the constructor, so every call on one instance uses the same
     * flag.
     */
    suspend fun runInScope(items: List<MoveHomeCategoryBestData>) {
        model.updateCategoryBestItemEntry(
            sectionIndex, bestItem, existingItems,
            itemStart, itemCount, categoryCode, items, isFirstBatch
        )
    }
}
