/*
 * Holds the group-buy and daily-deal goods lists that Gson reads from the "d" object of a home
 * response.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.SectionGoodsItem

data class MainGroupAndDailyDealDataResponse(
        @SerializedName("d")
        val data: MainGroupAndDailyDealDataList? = MainGroupAndDailyDealDataList()
) {
        /**
         * Empty-list defaults cover absent keys, but the nullable types mean callers must still
         * null-check both lists.
         */
        data class MainGroupAndDailyDealDataList(
                @SerializedName("GroupBuy")
                val groupBuy: List<SectionGoodsItem>? = emptyList(),
                @SerializedName("DailyDeal")
                val dailyDeal: List<SectionGoodsItem>? = emptyList()
        )
}
