package net.sytador.common.data.models.home

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

data class BannerInfo(
        @c_2("items")
        private val items: MutableList<BannerInfoItems>? = null, // only using private
        @c_2("total_cnt")
        val totalCnt: Int = 0,
        @c_2("page_no")
        val pageNo: Int = 0,
        @c_2("page_size")
        val pageSize: Int = 0,
        @c_2("title")
        val title: String? = "",
        @c_2("description")
        val description: String? = "",
        @c_2("GAProductType")
        val gaProductType: String? = "",
        @c_2("type")
        val type: String? = ""
) {
        /**
         * Flattens every group's visible items into one list in group order. A group that returns
         * null or empty adds nothing, so one short group never empties the whole result.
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
