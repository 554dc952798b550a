package net.sytador.common.move.data.models.menu

import net.sytador.common.move.data.models.PelraDorStyleSection
import o4.c_2

/**
 * Lists default to empty rather than null, yet each may be set to null.
 */
class PelraDorData {
    @c_2("shop")
    var shop: MoveItemList? = null

    @c_2("wish")
    var wish: List<PelraDorInfo>? = ArrayList()

    @c_2("abc")
    var abc: List<String>? = ArrayList()

    @c_2("style")
    var style: List<PelraDorStyleSection>? = emptyList()
}
