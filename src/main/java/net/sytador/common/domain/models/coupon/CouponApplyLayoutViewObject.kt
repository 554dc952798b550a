/*
 * Holds the display text, a color string and tooltip lists for a coupon-apply layout; every field
 * defaults to empty, so callers can supply any subset.
 */
package net.sytador.common.domain.models.coupon

data class CouponApplyLayoutViewObject(
    val groupTitle: String = "",
    val groupDesc: String = "",
    val groupTooltipText: List<CouponTooltipViewObject> = emptyList(),
    val shopGroupDesc: String = "",
    val discountApplyTooltipText: List<CouponTooltipViewObject> = emptyList(),
    val couponNameColor: String = "",
    val buttonText: String = "",
    val applyCouponText: String = "",
    val applyCouponTooltipTitle: String = ""
)
