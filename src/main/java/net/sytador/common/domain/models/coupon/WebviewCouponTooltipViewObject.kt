/*
 * Pairs a required, non-null title and subtitle for a coupon tooltip.
 */
package net.sytador.common.domain.models.coupon

data class WebviewCouponTooltipViewObject(
    val couponTitle: String,
    val couponSubTitle: String
)
