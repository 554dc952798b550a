package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * These keys are camelCase, unlike the PascalCase keys in PelraDorStyleSection, and Gson matches
 * names exactly.
 */
data class MoveVideoBestsellerSectionResponse(@SerializedName("description") val description: String? = "",
                                              @SerializedName("GAProductType") val gAProductType: String? = "",
                                              @SerializedName("items") val items: List<MoveVideoSectionItemResponse>? = listOf(),
                                              @SerializedName("title") val title: String? = "")
