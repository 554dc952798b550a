/*
 * Reads a paged list of one-day-chance goods from a response's "d" object.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.SectionGoodsItem

data class MainOneDayDataResponse(
        @SerializedName("d")
        val data: MainOneDayData? = MainOneDayData()
) {
        /**
         * The page count is a non-null Int defaulting to 0, so a missing count reads as zero
         * pages.
         */
        data class MainOneDayData(
                @SerializedName("totalPage")
                val totalPage: Int = 0,
                @SerializedName("OneDayChance")
                val oneDayChance: List<SectionGoodsItem>? = emptyList()
        )
}
