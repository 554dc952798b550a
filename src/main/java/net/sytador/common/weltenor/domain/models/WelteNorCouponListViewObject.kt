/*
 * Carries a list of coupons and whether more remain.
 */
package net.sytador.common.weltenor.domain.models

import net.sytador.common.domain.models.MoveCouponData

data class WelteNorCouponListViewObject(
    val couponList: List<MoveCouponData>? = emptyList(),
    val hasMore: Boolean = false
)
