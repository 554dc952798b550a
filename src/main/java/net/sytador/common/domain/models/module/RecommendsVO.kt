/*
 * Describes one recommendation entry; every field is nullable, defaulting to an empty string or
 * empty list.
 */
package net.sytador.common.domain.models.module

import net.sytador.common.domain.models.goods.NewGoodsViewObject

data class RecommendsVO(
    val title: String? = "",
    val goodsImgUrl: String? = "",
    val gdNo: String? = "",
    val labelText: String? = "",
    val goodsList: List<NewGoodsViewObject>? = listOf()
)
