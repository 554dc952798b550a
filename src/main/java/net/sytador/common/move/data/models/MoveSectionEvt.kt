package net.sytador.common.move.data.models

import o4.c_2

/**
 * shops starts null and has a private setter, so readers must handle null.
 */
class MoveSectionEvt {

    @c_2("title")
    val title = ""

    @c_2("shops")
    var shops: List<PelraDorItemSection>? = null
        private set
}
