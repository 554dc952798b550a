/*
 * Wraps a time-sale payload under JSON key "d": a list of section goods items and a finish-time
 * string.
 */
package net.sytador.common.data.models.home

import net.sytador.common.data.models.goods.SectionGoodsItem
import com.google.gson.annotations.SerializedName

/**
 * Defaults to an empty TimeSaleFashionData, so a missing "d" key gives an empty list and empty
 * string.
 */
data class TimeSaleFashionDataResponse(
    @SerializedName("d")
    val data: TimeSaleFashionData? = TimeSaleFashionData()
) {
    data class TimeSaleFashionData(
        @SerializedName("TimeSale")
        val timeSale: List<SectionGoodsItem>? = emptyList(),
        @SerializedName("TimeSaleFinishTime")
        val timeSaleFinishTime: String? = ""
    )
}
