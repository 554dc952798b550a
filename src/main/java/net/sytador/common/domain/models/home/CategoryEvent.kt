/*
 * Pairs a main category with a timestamped start or end event.
 */
package net.sytador.common.domain.models.home

data class CategoryEvent(
    val category: MainCategoryVO,
    val time: Long,
    val type: EventType
)
