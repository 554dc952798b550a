/*
 * Wraps the thumbnail item list under JSON key "d"; it is null when missing.
 */
package net.sytador.common.data.models.recent

import com.google.gson.annotations.SerializedName

data class RecentHistoryThumbnailItemResponse(
    @SerializedName("d")
    val recentFirstItem: RecentHistoryThumbnailItemList? = null
)
