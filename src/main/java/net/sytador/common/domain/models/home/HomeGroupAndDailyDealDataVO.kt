/*
 * Holds group-buy and daily-deal goods lists; both default to empty but are nullable.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

data class HomeGroupAndDailyDealDataVO(
    val groupBuy: List<SectionGoodsItemViewObject>? = emptyList(),
    val dailyDeal: List<SectionGoodsItemViewObject>? = emptyList(),
)
