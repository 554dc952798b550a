/*
 * Holds a page of recent-history entries with counts, and edits that list in place. getMenuItems
 * keeps only ITEM-type entries by reassigning the list and returns this same object;
 * setSelectedItems clears every selection, then marks the entries whose codes match.
 */
package net.sytador.common.domain.models.recent

import net.sytador.common.data.models.recent.ItemInfo
import net.sytador.common.data.models.recent.RecentHistoryViewType

data class RecentHistoryViewObject(
        var recentGoodsItemList: List<RecentHistoryItemViewObject> = emptyList(),
        val totalCnt: Int = 0,
        val totalPage: Int = 0,
        val currentPage: Int = 0) {

    /**
     * Returns the first entry whose itemCode equals code, or null; with duplicate codes only the
     * first is reached.
     */
    private fun findRecentHistoryItemData(code: String): RecentHistoryItemViewObject? {
        val itemInfoList = recentGoodsItemList
        itemInfoList.forEach { dataObject ->
            if (dataObject.itemCode == code) {
                return dataObject
            }
        }
        return null
    }

    /**
     * Builds one ItemInfo per entry from its code and type, in list order.
     */
    fun getItemInfoList(): List<ItemInfo> {
        val recentHistoryItemList = recentGoodsItemList
        if (recentHistoryItemList.isNotEmpty()) {
            val newItemInfoList = mutableListOf<ItemInfo>()

            recentGoodsItemList.forEach {
                newItemInfoList.add(ItemInfo(it.itemCode, it.itemType))
            }
            return newItemInfoList
        }

        return emptyList()
    }

    fun getMenuItems(): RecentHistoryViewObject {
        val recentGoodsItem = mutableListOf<RecentHistoryItemViewObject>()

        recentGoodsItemList.forEach {
            if (it.viewType == RecentHistoryViewType.ITEM) {
                recentGoodsItem.add(it)
            }
        }

        recentGoodsItemList = recentGoodsItem
        return this
    }

    fun setSelectedItems(itemInfoList: List<ItemInfo>) {
        recentGoodsItemList.forEach {
            it.selectItem(false)
        }

        // Codes with no matching entry are skipped, because the lookup returns null.
        itemInfoList.forEach {
            val item = findRecentHistoryItemData(it.code)
            item?.selectItem(true)
        }
    }
}
