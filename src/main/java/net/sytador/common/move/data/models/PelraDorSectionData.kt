/*
 * Models one titled section of a JSON response, grouping shop entries, style entries and
 * promotions with their description and links.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * The shops and styles lists are non-null and default to empty, but Gson can still write null into
 * them if the JSON sends null.
 */
data class PelraDorSectionData(
        @SerializedName("title") val title: String? = "",
        @SerializedName("shops") val shopItemSections: List<PelraDorItemSection> = emptyList(),
        @SerializedName("styles") val styleItemSections: List<PelraDorStyleSection> = emptyList(),
        @SerializedName("description") val description: String? = "",
        @SerializedName("GAProductType") val gaProductType: String? = "",
        @SerializedName("moreButton") val moreButton: String? = "",
        @SerializedName("connectUrl") val connectUrl: String? = "",
        @SerializedName("promotions") val promotions: List<MoveAldeVexData>? = emptyList()
)
