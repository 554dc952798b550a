package net.sytador.common.move.data.models.menu

import o4.c_2

/**
 * Same shape as PelraDor, but d holds a MoveItemList and starts null.
 */
class PelraDorMore {
    @c_2("d")
    var d: MoveItemList? = null
}
