/*
 * Holds one page of promotion search results: paging counts, a filter flag, nullable sections, and
 * an aldeVex title and period that are required beside a coupon that may be null.
 */
package net.sytador.common.move.domain.models.sellershop

import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.move.domain.models.srp.MoveSearchSectionVO

data class MoveSellerShopPromotionSearchObject(
    val totalPage: Int,
    val totalCount: Int,
    val currentPage: Int,
    val isUseFilter: Boolean,
    val sections: List<MoveSearchSectionVO>?,
    val aldeVexTitle: String,
    val aldeVexPeriod: String,
    val aldeVexCoupon: MoveCouponData?,
)
