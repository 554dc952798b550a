package net.sytador.common.move.data.models.bestseller

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * The annotation key "categorys" must keep this exact spelling even though the property is named
 * differently. totalPage is 0 and banner is null when not set.
 */
data class MoveSectionBestSellerData(
        @c_2("categorys")
        val moveBestSellerCategories: List<MoveBestSellerCategory>? = ArrayList(),
        @c_2("goods")
        val goods: List<MoveSectionItem>? = listOf(),
        @c_2("totalPage")
        val totalPage: Int = 0,
        @c_2("styles")
        val styles: List<MoveSectionBestSellerStyleData>? = listOf(),
        @c_2("GAProductType")
        val gaProductType: String? = "",
        @c_2("banner")
        val banner: MoveSectionBestSellerBannerData? = null
)
