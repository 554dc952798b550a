/*
 * Gson-mapped recommendation video section with a description, GA product type, title and items.
 */
package net.sytador.common.move.data.models.video

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.MoveVideoSectionItemResponse

/**
 * Defaults on every parameter give a no-arg constructor, so absent keys keep them.
 */
data class MoveVideoRecommendationSectionResponse(

    @SerializedName("description")
    val description: String? = "",

    @SerializedName("GAProductType")
    val gAProductType: String? = "",

    @SerializedName("items")
    val items: List<MoveVideoSectionItemResponse>? = listOf(),

    @SerializedName("title")
    val title: String? = ""
)
