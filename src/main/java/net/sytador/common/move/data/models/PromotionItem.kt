/*
 * Describes one promotion's text, a highlighted part of it and its two colors, parsed by Gson.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * Defaults give a no-arg constructor, while nullable types still accept explicit JSON nulls.
 */
data class PromotionItem(
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("descriptionHighlight")
    val descriptionHighlight: String? = "",
    @SerializedName("highlightColor")
    val highlightColor: String? = "",
    @SerializedName("backgroundColor")
    val backgroundColor: String? = ""
)
