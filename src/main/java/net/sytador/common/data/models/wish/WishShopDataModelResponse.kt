/*
 * Gson model of a paged shop listing: the "d" object carries a title, page and total counters, and
 * that page's WishShopData items; absent counters stay 0.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

data class WishShopDataModelResponse(
    @SerializedName("d")
    val data: WishShopDataModel? = WishShopDataModel()
) {
    data class WishShopDataModel(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("current_page")
        val currentPage: Int = 0,
        @SerializedName("total_cnt")
        val totalCnt: Int = 0,
        @SerializedName("total_page")
        val totalPage: Int = 0,
        @SerializedName("items")
        val items: List<WishShopData>? = emptyList()
    )
}
