/*
 * Holds the deserialized payload that lists shop sections under a title and description.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.PelraDorItemSection

/**
 * The JSON key shops fills norviRelShopResponses, so the property can be renamed without changing
 * the JSON format while the annotation stays.
 */
data class NorviRelMyShopResponse(
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("GAProductType")
    val gAProductType: String? = "",
    @SerializedName("shops")
    val norviRelShopResponses: List<PelraDorItemSection>? = listOf(),
    @SerializedName("title")
    val title: String? = ""
)
