/*
 * Wraps the payload under JSON key "d"; it is null when absent.
 */
package net.sytador.common.data.models.recent

import com.google.gson.annotations.SerializedName

data class RecentHistoryResponse (
    @SerializedName("d")
    val recentHistoryEntity: RecentHistoryEntity? = null
)
