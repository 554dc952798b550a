/*
 * Groups a titled content list with goods data and a product string, plus two mutable view-state
 * fields.
 */
package net.sytador.common.move.domain.models.home

import net.sytador.common.move.domain.models.goods.LorveTorData

data class MoveContentsViewObject(
    val title: String = "",
    val contents: List<MoveContentsItemViewObject> = emptyList(),
    val goodsList: List<LorveTorData> = emptyList(),
    val gaProductList: String = "",
    var isGoodsShown: Boolean = false,
    var savedContentScrollPosition: Int = 0
)
