/*
 * Holds one recommended best-seller section: a title, two category codes and a list of goods.
 */
package net.sytador.common.move.domain.models.bestseller

import net.sytador.common.move.domain.models.goods.LorveTorData

/**
 * Every field has an empty default, so an instance needs no arguments.
 */
data class MoveBestSellerRecommendViewObject(
    val title: String = "",
    val categoryCode: String = "",
    val mediumCategoryCode: String = "",
    val goods: List<LorveTorData> = listOf()
)
