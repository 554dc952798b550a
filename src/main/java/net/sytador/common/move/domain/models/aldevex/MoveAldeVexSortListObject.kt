/*
 * Wraps a list of MoveSortData, which is empty when none is given.
 */
package net.sytador.common.move.domain.models.aldevex

import net.sytador.common.move.domain.models.MoveSortData

data class MoveAldeVexSortListObject(
    val sortList: List<MoveSortData> = emptyList()
)
