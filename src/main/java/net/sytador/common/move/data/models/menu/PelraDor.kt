package net.sytador.common.move.data.models.menu

import o4.c_2

/**
 * d starts null, so callers must null-check before reaching PelraDorData.
 */
class PelraDor {
    @c_2("d")
    var d: PelraDorData? = null
}
