package net.sytador.common.data.models.home

import net.sytador.common.data.models.goods.SectionGoodsItem
import o4.c_2

/**
 * Defaults to an empty TimeSaleFashionData with no items and empty finish time; values stay
 * nullable.
 */
data class TimeSaleFashionDataResponse(
    @c_2("d")
    val data: TimeSaleFashionData? = TimeSaleFashionData()
) {
    data class TimeSaleFashionData(
        @c_2("TimeSale")
        val timeSale: List<SectionGoodsItem>? = emptyList(),
        @c_2("TimeSaleFinishTime")
        val timeSaleFinishTime: String? = ""
    )
}
