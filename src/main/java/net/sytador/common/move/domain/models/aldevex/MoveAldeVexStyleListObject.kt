/*
 * Wraps the available style entries; the list is empty by default.
 */
package net.sytador.common.move.domain.models.aldevex

data class MoveAldeVexStyleListObject(
    val styleList: List<MoveAldeVexStyleObject> = emptyList()
)
