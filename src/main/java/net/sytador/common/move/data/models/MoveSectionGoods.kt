package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * goods starts null here, unlike MoveSection.goods, which starts as an empty list.
 */
class MoveSectionGoods {

    @c_2("title")
    val title = ""

    @c_2("GAProductType")
    val gAProductType = ""

    @c_2("goods")
    var goods: List<MoveSectionItem>? = null
        private set
}
