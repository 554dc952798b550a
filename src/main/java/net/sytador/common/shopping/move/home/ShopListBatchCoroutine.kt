/*
 * Holds a shop section's list, index, count and view, and when runInScope receives the shop items,
 * passes all of them to the view model's updateShopSectionEntry.
 */
package net.sytador.common.shopping.move.home

import net.sytador.common.move.domain.models.shop.PelraDorViewObject

internal class ShopListBatchCoroutine(
    private val sectionItems: List<Any?>,
    private val sectionIndex: Int,
    private val shopCount: Int,
    private val shopView: PelraDorViewObject,
    private val model: MoveHomeViewModel,
) {

    suspend fun runInScope(shopItems: List<Any?>) {
        model.updateShopSectionEntry(sectionItems, sectionIndex, shopCount, shopView, shopItems)
    }
}
