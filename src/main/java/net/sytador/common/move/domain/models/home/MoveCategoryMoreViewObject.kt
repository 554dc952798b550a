/*
 * Immutable pair of a title and a category string, both defaulting empty.
 */
package net.sytador.common.move.domain.models.home

data class MoveCategoryMoreViewObject(
    val title: String = "",
    val category: String = ""
)
