/*
 * Room entity for a page of recently viewed items with paging counts, also read from JSON.
 * totalCnt matches the list only after setTotalCnt runs.
 */
package net.sytador.common.data.models.recent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "RecentHistory")
data class RecentHistoryEntity(
        @PrimaryKey @ColumnInfo(name = "seq") var seq: Int,
        @SerializedName("items")
        @ColumnInfo(name = "recentGoodsItemList") var recentGoodsItemList:  List<RecentHistoryItem> = ArrayList() ,
        @SerializedName("total_cnt")
        @ColumnInfo(name = "totalCnt") var totalCnt: Int = 0,

        @SerializedName("total_page")
        @ColumnInfo(name = "totalPage") val totalPage: Int = 0,
        @SerializedName("current_page")
        @ColumnInfo(name = "currentPage") val currentPage: Int = 0
) {

        // 전달된 상품 코드와 일치하는 항목을 최근 본 상품 리스트에서 제거한다.
        fun deleteItems(itemInfoList: List<ItemInfo>) {
                // Builds a new list and reassigns it, so the old list object stays unchanged.
                // Matching compares item codes only and ignores type.
                val tempRecentGoodsItemList: MutableList<RecentHistoryItem> = ArrayList()
                for (recentHistoryItem in recentGoodsItemList) {
                        val tempItemCode = recentHistoryItem.itemCode
                        if (itemInfoList.any { it.code == tempItemCode }) continue
                        tempRecentGoodsItemList.add(recentHistoryItem)
                }
                recentGoodsItemList = tempRecentGoodsItemList
        }

        /**
         * Writes each item's list position into its index, so the third item gets 2, and returns
         * this for chaining.
         */
        fun recentHistoryEntityWithIndex(): RecentHistoryEntity {
                for (i in recentGoodsItemList.indices) {
                        val recentHistoryItem = recentGoodsItemList[i]
                        recentHistoryItem.index = i
                }
                return this
        }

        /**
         * Call after deleteItems, because deleteItems does not update totalCnt itself.
         */
        fun setTotalCnt() {
                totalCnt = recentGoodsItemList.size

        }

}
