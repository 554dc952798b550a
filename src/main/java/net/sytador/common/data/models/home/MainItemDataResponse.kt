/*
 * Carries time-sale and best-seller goods from a home response's "d" object, with the time sale's
 * finish time kept as a raw string.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.SectionGoodsItem

data class MainItemDataResponse(
        @SerializedName("d")
        val data: MainItemDataList? = MainItemDataList()
) {
        /**
         * The finish time is not parsed here and defaults to an empty string when the key is
         * absent.
         */
        data class MainItemDataList(
                @SerializedName("TimeSale")
                val timeSaleData: List<SectionGoodsItem>? = emptyList(),
                @SerializedName("TimeSaleFinishTime")
                val timeSaleFinishTime: String? = "",
                @SerializedName("BestSeller")
                val bestSeller: List<SectionGoodsItem>? = emptyList()
        )
}
