/*
 * Holds the deserialized payload of video section items under a title and description.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.MoveVideoSectionItemResponse

/**
 * Carries MoveVideoSectionItemResponse entries and no paging counts; a missing items key leaves an
 * empty list.
 */
data class NorviRelMyVideoResponse(
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("GAProductType")
    val gAProductType: String? = "",
    @SerializedName("items")
    val items: List<MoveVideoSectionItemResponse>? = listOf(),
    @SerializedName("title")
    val title: String? = ""
)
