package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * data defaults to an empty instance rather than null, but the type still allows null, so callers
 * must null-check.
 */
data class MoveSellerShopExhibitionResponse(
    @c_2("d")
    val data: MoveSectionMiniShopExhibitionData? = MoveSectionMiniShopExhibitionData()
) {

    data class MoveSectionMiniShopExhibitionData(
        @c_2("total_size")
        val totalSize: Int = 0,
        @c_2("page_number")
        val pageNumber: Int = 0,
        @c_2("image_url")
        val imageUrl: String? = "",
        @c_2("GAProductType")
        val gaProductType: String? = "",
        @c_2("items")
        val items: List<MoveSectionItem?>? = emptyList()
    )
}
