package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
{
"d": [
{
}]}
 */
data class MoveSectionShopGoodsResponse(
        @c_2("d")
        val moveShopsSection: List<MoveSectionItem>? = listOf()
)
