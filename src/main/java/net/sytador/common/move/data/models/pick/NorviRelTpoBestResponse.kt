/*
 * Same shape as the style block: category codes, section items, title, description and product
 * type, read by Gson from the annotated keys.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.goods.MoveSectionItem

/**
 * Every field is nullable, so callers must handle null even though each has a default.
 */
data class NorviRelTpoBestResponse(
    @SerializedName("codes") val codeResponses: List<NorviRelCategoryCodeResponse>? = listOf(),
    @SerializedName("description") val description: String? = "",
    @SerializedName("GAProductType") val gAProductType: String? = "",
    @SerializedName("items") val items: List<MoveSectionItem>? = listOf(),
    @SerializedName("title") val title: String? = ""
)
