/*
 * Mutable holder grouping interest list view objects into one item.
 */
package net.sytador.common.domain.models.interest

data class InterestArrayItem(
    var interestArrayItem: MutableList<InterestItemListViewObject> = arrayListOf()
)
