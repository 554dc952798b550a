/*
 * Carries time-sale goods, their finish time as a string, and best-seller goods; each field is
 * nullable.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

data class HomeTimeSaleAndBestSellerDataVO(
    val timeSaleData: List<SectionGoodsItemViewObject>? = emptyList(),
    val timeSaleFinishTime: String? = "",
    val bestSeller: List<SectionGoodsItemViewObject>? = emptyList()
)
