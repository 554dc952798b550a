/*
 * Groups goods into nested lists, with two row heights and a flag for whether a second row exists.
 */
package net.sytador.common.weltenor.domain.models

import net.sytador.common.domain.models.goods.NewGoodsViewObject

data class WelteNorGridItemViewObject(
    val items: List<List<NewGoodsViewObject>> = emptyList(),
    val firstRowHeight: Int,
    val secondRowHeight: Int,
    val hasSecondRow: Boolean
)
