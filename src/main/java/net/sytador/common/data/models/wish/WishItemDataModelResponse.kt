/*
 * Models a paged wish item response, whose payload under d holds totals, page count, item lists,
 * sort options and a select-all button flag.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

data class WishItemDataModelResponse(
    @SerializedName("d")
    val data: WishItemDataModel? = WishItemDataModel(),
) {
    /**
     * When built in Kotlin, counts default to 0 and lists to empty, while hideSelectAllButton
     * defaults to null.
     */
    data class WishItemDataModel(
        @SerializedName("total_cnt")
        val totalCnt: Int = 0,
        @SerializedName("total_page")
        val totalPage: Int = 0,
        @SerializedName("items")
        val items: List<WishGoodsData>? = listOf(),
        @SerializedName("personal_items")
        val personalItems: List<WishGoodsData>? = listOf(),
        @SerializedName("sort")
        val sort: List<WishSortData>? = listOf(),
        @SerializedName("hide_select_all_button")
        val hideSelectAllButton: String? = null,
    )
}
