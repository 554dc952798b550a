package util

import app.wish.data.WishRepository
import recent.RecentRepository

/**
 * The goods this device viewed, newest first, as (goods code, type) pairs for the personal-goods
 * parameter of the WelteNor requests. Recently viewed goods have type "T" (as in
 * app.util2.getMergedGoodsHistory). WishRepository offers no read of the guest wish list, so only
 * the viewed goods are sent.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun loadSortedRecentGoods(
    wishRepository: WishRepository,
    recentRepository: RecentRepository
): List<Pair<String, String>> {
    // Dates are compared as strings, as getMergedGoodsHistory does.
    return recentRepository.getRecentHistoryItemInfo()
        .sortedByDescending { it.dt }
        .map { it.goodsCode to "T" }
}
