/*
 * Holds the JSON "items" array as a list of thumbnail entries, defaulting to empty.
 */
package net.sytador.common.data.models.recent

import com.google.gson.annotations.SerializedName

data class RecentHistoryThumbnailItemList (
    @SerializedName("items")
    val recentGoodsItemList:List<RecentHistoryThumbnailItem> = emptyList()
)
