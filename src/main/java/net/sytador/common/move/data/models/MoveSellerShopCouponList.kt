/*
 * Wraps a nullable list of coupons, which is empty by default when built in Kotlin.
 */
package net.sytador.common.move.data.models

data class MoveSellerShopCouponList(
        val coupon: List<MoveCouponItem>? = emptyList()
)
