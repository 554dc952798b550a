/*
 * Reports whether a best-data entry has an empty item list.
 */
package net.sytador.common.shopping.move.home

import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestData

internal object NoItemsCategoryChecker {
    fun hasNoItems(it: MoveHomeCategoryBestData): Boolean = it.items.isEmpty()
}
