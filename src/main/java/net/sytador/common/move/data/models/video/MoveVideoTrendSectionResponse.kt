/*
 * Holds one trend section as Gson parses it, with the same keys as the style section but no styles
 * list.
 */
package net.sytador.common.move.data.models.video

import net.sytador.common.move.data.models.MoveVideoSectionItemResponse
import com.google.gson.annotations.SerializedName

/**
 * The JSON "items" key fills moveVideoSectionItems, and any missing key falls back to an empty
 * value.
 */
data class MoveVideoTrendSectionResponse(
    @SerializedName("description")
    val description: String? = "",

    @SerializedName("GAProductType")
    val gAProductType: String? = "",

    @SerializedName("items")
    val moveVideoSectionItems: List<MoveVideoSectionItemResponse>? = listOf(),

    @SerializedName("title")
    val title: String? = ""
)
