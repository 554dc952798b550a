/*
 * Models one Gson-parsed banner group and picks which of its section items to show right now,
 * optionally in random order, capped at the group's display count.
 */
package net.sytador.common.data.models.home

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName
import app.util3.DateUtil

data class BannerInfoItems(
        @SerializedName("priority")
        val priority: Int = 0,
        @SerializedName("shuffle_yn")
        val shuffleYn: String = "",
        @SerializedName("display_cnt")
        val displayCnt: Int = 0,
        @SerializedName("total_cnt")
        val totalCnt: Int = 0,
        @SerializedName("items")
        private val items: MutableList<MoveSectionItem>? = null // only using private
) {
    /**
     * Pattern used to parse each item's displayStartDt and displayEndDt, with seven
     * fractional-second digits.
     */
    private val timeFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS"

    /**
     * Returns an empty list when items is null, null when fewer than displayCnt items pass the
     * date check, else the first displayCnt passing items; with displayCnt 3, five passing items
     * give three and two give null, and displayCnt 0 gives an empty list.
     */
    fun getItems(): List<MoveSectionItem>? {
        val bannerItems = items ?: return emptyList()

        // The match ignores case, so "y" also shuffles; any other value, including blank, keeps
        // received order.
        if ("Y".equals(shuffleYn, ignoreCase = true)) {  // Y면 랜덤
            val filteredItems = bannerItems
                    .asSequence()
                    .shuffled()
                    .filter { bannerInfoData ->
                        if (bannerInfoData.displayStartDt.isNullOrEmpty() && bannerInfoData.displayEndDt.isNullOrEmpty()) {
                            true
                        }
                        else {
                            val bannerStartTime = DateUtil.parseMillisOrNow(timeFormat, bannerInfoData.displayStartDt)
                            val bannerEndTime = DateUtil.parseMillisOrNow(timeFormat, bannerInfoData.displayEndDt)
                            val currentTime = System.currentTimeMillis()
                            !(bannerStartTime > currentTime || currentTime > bannerEndTime)
                        }
                    }
                    .toList()

            return if (filteredItems.size < displayCnt) null else filteredItems.take(displayCnt)

        } else { //N이면 순차
            val filteredItems = bannerItems
                    .asSequence()
                    .filter { item ->
                        if (item.displayStartDt.isNullOrEmpty() && item.displayEndDt.isNullOrEmpty()) {
                            true
                        }
                        else {
                            val bannerStartTime = DateUtil.parseMillisOrNow(timeFormat, item.displayStartDt)
                            val bannerEndTime = DateUtil.parseMillisOrNow(timeFormat, item.displayEndDt)
                            val currentTime = System.currentTimeMillis()
                            !(bannerStartTime > currentTime || currentTime > bannerEndTime)
                        }
                    }
                    .toList()

            return if (filteredItems.size < displayCnt) null else filteredItems.take(displayCnt)
        }
    }
}
