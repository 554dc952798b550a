/*
 * An attribute group with a name, the attribute codes under attributes, MoveSectionItem entries
 * under items, and a product type. Keys that are absent default to empty values.
 */
package net.sytador.common.move.data.models.pick

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

data class NorviRelAttributeResponse(
        @SerializedName("attributes")
        val norviRelAttributes: List<NorviRelAttributeCodeResponse>? = emptyList(),
        @SerializedName("items")
        val items: List<MoveSectionItem>? = emptyList(),
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("GAProductType")
        val gAProductType: String? = "")
