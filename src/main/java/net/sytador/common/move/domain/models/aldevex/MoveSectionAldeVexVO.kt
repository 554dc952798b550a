/*
 * Bundles a section's coupon, banners, promotion, noSearchItems, categories and item data.
 */
package net.sytador.common.move.domain.models.aldevex

import net.sytador.common.move.domain.models.goods.LorveTorData

data class MoveSectionAldeVexVO(
        val coupon: MoveAldeVexSectionCouponObject?,
        val banners: List<MoveAldeVexBannerObject>,
        val promotion: MoveAldeVexTotalVO? = null,
        val noSearchItems: List<LorveTorData>? = null,
        val categories: MoveAldeVexCategoriesObject? = null,
        val item: MoveAldeVexItemTotalVO? = null
)
