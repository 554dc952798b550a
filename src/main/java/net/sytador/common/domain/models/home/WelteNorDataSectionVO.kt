/*
 * Describes one home section: its type, texts, product items and a minimum height that defaults to
 * zero.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.goods.NewGoodsViewObject

data class WelteNorDataSectionVO(
    val type: String?="",
    val title: String?="",
    val text: String?="",
    val description: String?="",
    val gaProductType: String?="",
    val items: List<NewGoodsViewObject>?= emptyList(),
    val minHeight : Float = 0F ,
)
