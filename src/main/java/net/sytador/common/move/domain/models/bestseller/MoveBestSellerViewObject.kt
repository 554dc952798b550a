/*
 * Bundles what one best-seller view shows: header text, a page count, two category lists, styles,
 * goods, recommendations and an optional banner.
 */
package net.sytador.common.move.domain.models.bestseller

import net.sytador.common.move.domain.models.goods.LorveTorData

/**
 * Every property has a default, so a no-argument call gives an empty view; categoryViewObjects
 * alone is a var.
 */
data class MoveBestSellerViewObject(
    val title: String = "",
    val type: String = "",
    val description: String = "",
    val updateDate: String = "",
    val totalPage: Int = 0,
    var categoryViewObjects: List<MoveBestSellerCategoryViewObject> = listOf(),
    val mediumCategoryViewObjects: List<MoveBestSellerCategoryViewObject> = listOf(),
    val styles: List<MoveSectionBestSellerStyleViewObject>? = listOf(),
    val goods: List<LorveTorData> = listOf(),
    val recommends: List<MoveBestSellerRecommendViewObject> = listOf(),
    val gaProductType: String = "",
    val selectedTab: Int = 0,
    val banner: MoveSectionBestSellerBannerViewObject? = null
)
