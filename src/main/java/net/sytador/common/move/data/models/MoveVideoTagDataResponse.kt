/*
 * Holds a tagged video section parsed by Gson from the JSON keys named below.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * totalCnt has no default, so there is no no-arg constructor; Gson then skips these defaults, and
 * missing keys arrive as null.
 */
data class MoveVideoTagDataResponse(
    @SerializedName("GAProductType")
    val gAProductType: String? = "",
    @SerializedName("items")
    val items: List<MoveVideoSectionItemResponse>? = emptyList(),
    @SerializedName("shareUrl")
    val shareUrl: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("total_cnt")
    val totalCnt: Int,
    @SerializedName("type")
    val type: String? = ""
)
