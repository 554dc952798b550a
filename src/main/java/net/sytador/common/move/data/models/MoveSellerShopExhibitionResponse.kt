/*
 * Gson maps a JSON body whose "d" key carries paging numbers, an image URL, a GA product type and
 * section items into these nested classes.
 */
package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

data class MoveSellerShopExhibitionResponse(
    @SerializedName("d")
    val data: MoveSectionMiniShopExhibitionData? = MoveSectionMiniShopExhibitionData()
) {

    /**
     * With no arguments it holds zeros, empty strings and an empty item list.
     */
    data class MoveSectionMiniShopExhibitionData(
        @SerializedName("total_size")
        val totalSize: Int = 0,
        @SerializedName("page_number")
        val pageNumber: Int = 0,
        @SerializedName("image_url")
        val imageUrl: String? = "",
        @SerializedName("GAProductType")
        val gaProductType: String? = "",
        @SerializedName("items")
        val items: List<MoveSectionItem?>? = emptyList()
    )
}
