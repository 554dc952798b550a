package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

/**
 * New instances hold empty strings and lists; aldeVex and video start null and cannot be
 * assigned from outside.
 */
class MoveSection {

    @SerializedName("evt")
    val evt = MoveSectionEvt()

    @SerializedName("ranking")
    val ranking = MoveSectionGoods()

    @SerializedName("review")
    val review = MoveSectionGoods()

    @SerializedName("goods")
    val goods = listOf<MoveSectionItem>()

    @SerializedName("GAProductType")
    val gAProductType = ""

    @SerializedName("type")
    val type = ""

    @SerializedName("totalCount")
    val totalCount = ""

    @SerializedName("seller_promotion")
    var aldeVex: MoveAldeVexSectionData? = null
        private set

    @SerializedName("video")
    var video: MoveVideoBestsellerSectionResponse? = null
        private set
}
