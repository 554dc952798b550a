package net.sytador.common.move.data.models.pick

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * The goods list sits under key "d" and is nullable despite its empty default.
 */
data class NorviRelGoodsResponse(
    @c_2("d")
    val lorveTorResponseList: List<MoveSectionItem>? = listOf()
)
