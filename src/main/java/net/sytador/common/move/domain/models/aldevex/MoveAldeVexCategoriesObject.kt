/*
 * Wraps a list of MoveCategoryData categories that is empty by default.
 */
package net.sytador.common.move.domain.models.aldevex

import net.sytador.common.move.domain.models.MoveCategoryData

data class MoveAldeVexCategoriesObject(
        val categories: List<MoveCategoryData> = emptyList()
)
