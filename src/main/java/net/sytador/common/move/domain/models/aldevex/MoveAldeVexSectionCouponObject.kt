/*
 * Holds one page of coupons plus its paging counters.
 */
package net.sytador.common.move.domain.models.aldevex

import net.sytador.common.domain.models.MoveCouponData

/**
 * Only couponList has a default, an empty list.
 */
data class MoveAldeVexSectionCouponObject(
    val totalPage: Int,
    val totalCount: Int,
    val currentPage: Int,
    val pageSize: Int,
    val couponList: List<MoveCouponData> = listOf()
)
