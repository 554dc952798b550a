/*
 * Holds a mutable, nullable list of banner goods items and a banner height, zero unless set.
 */
package net.sytador.common.jsonentity

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

data class PromotionTodaysMegaItem(
    var promotionRollingBannerItems: List<SectionGoodsItemViewObject>? = null,
    var promotionBannerHeight: Float = 0f
)
