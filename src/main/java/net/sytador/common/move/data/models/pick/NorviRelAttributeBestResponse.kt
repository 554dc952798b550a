/*
 * Gson model for a titled set of attribute groups, read from the groupAttributes key, with a
 * description and a product type string.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName

data class NorviRelAttributeBestResponse(
        @SerializedName("groupAttributes")
        val norviRelAttributeResponses: List<NorviRelAttributeResponse> = emptyList(),
        @SerializedName("description")
        val description: String? = "",
        @SerializedName("GAProductType")
        val gaProductType: String? = "",
        @SerializedName("title")
        val title: String? = "")
