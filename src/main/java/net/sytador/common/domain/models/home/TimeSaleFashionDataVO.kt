/*
 * Pairs time-sale goods items with a finish time kept as a string, both defaulting to empty.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

data class TimeSaleFashionDataVO(
    val timeSale: List<SectionGoodsItemViewObject>? = listOf(),
    val timeSaleFinishTime: String? = ""
)
