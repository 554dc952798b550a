/*
 * Gson-parsed shop block holding a title, a description, an analytics product type and a list of
 * shop sections, each bound to its annotated JSON key.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.PelraDorItemSection

data class NorviRelShopBestResponse(
    @SerializedName("description") val description: String? = "",
    @SerializedName("GAProductType") val gaProductType :String = "",
    @SerializedName("shops") val shopResponses: List<PelraDorItemSection>? = listOf(),
    @SerializedName("title") val title: String? = "",
)
