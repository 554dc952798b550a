/*
 * Immutable holder of category fields, a count, URLs and two display flags; every field has a
 * default value.
 */
package net.sytador.common.move.domain.models

data class MoveStyleData (
    val categoryCode: String = "",
    val categoryName: String = "",
    val resultCount: Int = 0,
    val connectUrl: String = "",
    val parentCategoryCode: String = "",
    val categoryType: String = "",
    val priority: String = "",
    val imageUrl: String = "",
    val isFullImage: Boolean = true,
    val isSelected: Boolean = false

)
