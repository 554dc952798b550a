/*
 * Immutable group of header, button and tooltip texts; every field defaults to empty, so callers
 * can set only some.
 */
package net.sytador.common.domain.models.coupon

/**
 * As a data class, copy() can replace single texts while leaving the rest unchanged.
 */
data class WebviewApplyCouponLayoutViewObject(
        val groupTitle: String = "",
        val groupDesc: String = "",
        val groupTooltipText: List<WebviewCouponTooltipViewObject> = emptyList(),
        val shopGroupDesc: String = "",
        val discountApplyTooltipText: List<WebviewCouponTooltipViewObject> = emptyList(),
        val couponNameColor: String = "",
        val buttonText: String = "",
        val applyCouponText: String = "",
        val tooltipTitle: String = ""
)
