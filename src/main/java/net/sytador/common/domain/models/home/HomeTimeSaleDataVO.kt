/*
 * Pairs a list of goods items with a finish-time string; both are nullable but default to empty,
 * not null.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

data class HomeTimeSaleDataVO(
    val timeSaleData: List<SectionGoodsItemViewObject>? = emptyList(),
    val timeSaleFinishTime: String? = "",
)
