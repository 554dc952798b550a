/*
 * Pairs an optional background banner with its goods items and a modified value.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

/**
 * The banner defaults to null, while the goods list defaults to empty and modified to 0.
 */
data class PromotionVO(
    val promotionBGBannerVO: PromotionBGBannerVO? = null,
    val promotionBannerGoodsVO: List<SectionGoodsItemViewObject>? = emptyList(),

    val modified: Long = 0
)
