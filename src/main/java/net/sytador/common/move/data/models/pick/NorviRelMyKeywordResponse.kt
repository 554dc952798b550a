/*
 * Groups a titled section with its NorviRelKeywordItemResponse entries, each carrying a keyword,
 * its rank and a color.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName

/**
 * Every field stays nullable, with strings defaulting to empty and items to an empty list.
 */
data class NorviRelMyKeywordResponse(
    @SerializedName("description")
    val description : String? = "",

    @SerializedName("GAProductType")
    val gAProductType: String? = "",

    @SerializedName("items")
    val items : List<NorviRelKeywordItemResponse>? = listOf(),

    @SerializedName("title")
    val title: String? = ""
)
