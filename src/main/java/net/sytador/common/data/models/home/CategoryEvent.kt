/*
 * Pairs a main category with a timestamp and a start-or-end event kind.
 */
package net.sytador.common.data.models.home

data class CategoryEvent(val category: NewMainCategory, val time: Long, val type: EventType)
