/*
 * Gson model of a time-sale response: the "d" object holds a list of goods items and the sale's
 * finish time, kept as raw text.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.SectionGoodsItem

data class MainTimeSaleResponse(
    @SerializedName("d")
    val data: MainTimeSaleItem? = MainTimeSaleItem()
) {
    data class MainTimeSaleItem(
        @SerializedName("TimeSale")
        val timeSaleData: List<SectionGoodsItem>? = listOf(),
        @SerializedName("TimeSaleFinishTime")
        val timeSaleFinishTime: String? = ""
    )
}
