package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * Both the list and its entries may be null; the default is an empty list.
 */
data class MoveSellerShopGoodsResponse(
    @c_2("d")
    val lorveTorResponseList: List<MoveSectionItem?>? = emptyList()
)
