package net.sytador.common.data.models.wish

import o4.c_2

/**
 * An absent payload becomes an empty model with zero counts and empty lists.
 */
data class WishItemDataModelResponse(
    @c_2("d")
    val data: WishItemDataModel? = WishItemDataModel(),
) {
    /**
     * hideSelectAllButton defaults to null rather than an empty string, so callers must handle
     * null.
     */
    data class WishItemDataModel(
        @c_2("total_cnt")
        val totalCnt: Int = 0,
        @c_2("total_page")
        val totalPage: Int = 0,
        @c_2("items")
        val items: List<WishGoodsData>? = listOf(),
        @c_2("personal_items")
        val personalItems: List<WishGoodsData>? = listOf(),
        @c_2("sort")
        val sort: List<WishSortData>? = listOf(),
        @c_2("hide_select_all_button")
        val hideSelectAllButton: String? = null,
    )
}
