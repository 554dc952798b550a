/*
 * Holds the deserialized related-goods payload: a list of goods with title, description and paging
 * counts, but no sharing fields or link.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.goods.MoveSectionItem

/**
 * totalCount and totalPage are non-null Int, so a missing key leaves 0 rather than null.
 */
data class NorviRelMyRelatedGoodsResponse(
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("descriptionHighlight")
    val descriptionHighlight: String? = "",
    @SerializedName("GAProductType")
    val gAProductType: String? = "",
    @SerializedName("items")
    val items: List<MoveSectionItem>? = listOf(),
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("totalCount")
    val totalCount: Int = 0,
    @SerializedName("totalPage")
    val totalPage: Int = 0
)
