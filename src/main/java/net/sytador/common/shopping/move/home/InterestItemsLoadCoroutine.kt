/*
 * Holds the section position, item range and selected range of an interest section. When invoked,
 * it sends these with interestItem's own items to the view model's updateInterestSelectionEntry,
 * always passing true as the final argument.
 */
package net.sytador.common.shopping.move.home

import net.sytador.common.move.domain.models.home.MoveInterestItemObject
import net.sytador.common.move.domain.models.home.MoveInterestViewObject

internal class InterestItemsLoadCoroutine(
    private val interestItem: MoveInterestItemObject,
    private val sectionIndex: Int,
    private val existingItems: List<Any?>,
    private val itemStart: Int,
    private val itemCount: Int,
    private val interestView: MoveInterestViewObject,
    private val selectedStart: Int,
    private val selectedCount: Int,
    private val model: MoveHomeViewModel,
    private val categoryCode: String,
) {

    suspend operator fun invoke() {
        // selectedStart and selectedCount are passed on as given, and this class does no range
        // check on them.
        model.updateInterestSelectionEntry(
            sectionIndex, interestItem, existingItems,
            itemStart, itemCount, interestView, selectedStart, selectedCount,
            categoryCode, interestItem.items, true
        )
    }
}
