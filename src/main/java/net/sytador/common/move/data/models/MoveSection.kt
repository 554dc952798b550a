package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * New instances hold empty strings and lists; aldeVex and video start null and cannot be
 * assigned from outside.
 */
class MoveSection {

    @c_2("evt")
    val evt = MoveSectionEvt()

    @c_2("ranking")
    val ranking = MoveSectionGoods()

    @c_2("review")
    val review = MoveSectionGoods()

    @c_2("goods")
    val goods = listOf<MoveSectionItem>()

    @c_2("GAProductType")
    val gAProductType = ""

    @c_2("type")
    val type = ""

    @c_2("totalCount")
    val totalCount = ""

    @c_2("seller_promotion")
    var aldeVex: MoveAldeVexSectionData? = null
        private set

    @c_2("video")
    var video: MoveVideoBestsellerSectionResponse? = null
        private set
}
