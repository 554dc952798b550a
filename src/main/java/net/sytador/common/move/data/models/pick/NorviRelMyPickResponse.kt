/*
 * Holds the deserialized payload of picked goods: title and description text, sharing fields, a
 * link, and paging counts that callers read once Gson has parsed the response.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.goods.MoveSectionItem

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for Gson, and
 * absent keys keep these values; an explicit JSON null still yields null, hence the nullable
 * types.
 */
data class NorviRelMyPickResponse(
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("GAProductType")
    val gAProductType: String? = "",
    @SerializedName("items")
    val items: List<MoveSectionItem>? = listOf(),
    @SerializedName("shareMessage")
    val shareMessage: String? = "",
    @SerializedName("shareUrl")
    val shareUrl: String? = "",
    @SerializedName("style1")
    val style1: String? = "",
    @SerializedName("style2")
    val style2: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("totalCount")
    val totalCount: Int = 0,
    @SerializedName("totalPage")
    val totalPage: Int = 0,
    @SerializedName("descriptionHighlight")
    val descriptionHighlight: String? = "",
    @SerializedName("myPickUrl")
    val myPickUrl: String? = ""
)
