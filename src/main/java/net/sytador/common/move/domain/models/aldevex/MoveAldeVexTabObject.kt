/*
 * Holds the tabs to show; unlike the other wrappers, the list has no default.
 */
package net.sytador.common.move.domain.models.aldevex

data class MoveAldeVexTabObject(
    val tabList: List<MoveAldeVexTab>
)
