/*
 * Gson-parsed style block that pairs category code responses with section items, plus a title, a
 * description and a product type.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.goods.MoveSectionItem

/**
 * Every parameter has a default, so a key missing from the JSON leaves an empty list or string.
 */
data class NorviRelStyleBestResponse(
    @SerializedName("codes") val codeResponses: List<NorviRelCategoryCodeResponse>? = listOf(),
    @SerializedName("description") val description: String? = "",
    @SerializedName("GAProductType") val gAProductType :String? = "",
    @SerializedName("items") val items: List<MoveSectionItem>? = listOf(),
    @SerializedName("title") val title: String? = "",
    )
