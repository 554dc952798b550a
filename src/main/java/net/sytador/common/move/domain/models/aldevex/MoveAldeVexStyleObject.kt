/*
 * One style option: its code, its display name and whether it is selected.
 */
package net.sytador.common.move.domain.models.aldevex

data class MoveAldeVexStyleObject(
    val styleCode: String = "",
    val styleName: String = "",
    val isSelected: Boolean = false
)
