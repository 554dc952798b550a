/*
 * Holds a Gson-parsed paged banner response and flattens its banner groups into one list of
 * section items, each group filtering and trimming its own items first.
 */
package net.sytador.common.data.models.home

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

data class BannerInfo(
        @SerializedName("items")
        private val items: MutableList<BannerInfoItems>? = null, // only using private
        @SerializedName("total_cnt")
        val totalCnt: Int = 0,
        @SerializedName("page_no")
        val pageNo: Int = 0,
        @SerializedName("page_size")
        val pageSize: Int = 0,
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("description")
        val description: String? = "",
        @SerializedName("GAProductType")
        val gaProductType: String? = "",
        @SerializedName("type")
        val type: String? = ""
) {
        /**
         * Concatenates each group's result in received order; a group returning null or empty adds
         * nothing, so groups yielding null then two items give two items, and a null items field
         * gives an empty list.
         */
        fun getItems(): List<MoveSectionItem> {
                val bannerItems = items ?: return emptyList()

                val tempBannerItems = ArrayList<MoveSectionItem>()
                for (tempBannerItem in bannerItems) {
                        val items = tempBannerItem.getItems()

                        if (!items.isNullOrEmpty()) {
                                tempBannerItems.addAll(items)
                        }
                }

                return tempBannerItems
        }
}
