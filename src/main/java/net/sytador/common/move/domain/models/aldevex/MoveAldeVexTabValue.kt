/*
 * Two tab kinds, each with a fixed Japanese display title.
 */
package net.sytador.common.move.domain.models.aldevex

enum class MoveAldeVexTabValue(val title: String) {
    BENEFITS("オトク⼀覧"),
    ITEM("アイテム⼀覧")
}
