/*
 * Reports whether a recommend-interest entry has an empty item list.
 */
package net.sytador.common.shopping.move.home

import net.sytador.common.move.domain.models.home.MoveRecommendInterestItemData

internal object NoRecommendItemsChecker {
    fun hasNoItems(it: MoveRecommendInterestItemData): Boolean = it.items.isEmpty()
}
