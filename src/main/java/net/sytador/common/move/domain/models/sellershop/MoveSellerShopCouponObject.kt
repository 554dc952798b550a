/*
 * Wraps a list of coupon data entries, empty when not given.
 */
package net.sytador.common.move.domain.models.sellershop

import net.sytador.common.domain.models.MoveCouponData

data class MoveSellerShopCouponObject(
        val couponList: List<MoveCouponData> = listOf()
)
