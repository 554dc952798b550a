/*
 * Pairs two required strings, a title and subtitle, for a coupon tooltip.
 */
package net.sytador.common.domain.models.coupon

data class CouponTooltipViewObject (
    val couponTitle: String,
    val couponSubTitle: String
)
