package net.sytador.common.data.models.option

import o4.c_2

/**
 * 쿠폰적용 레이아웃 데이터
 */
data class CouponApplyLayoutData(
    @c_2("group_title")
    val groupTitle: String? = null,
    @c_2("group_desc")
    val groupDesc: String? = null,
    @c_2("group_tooltip_text")
    val groupTooltipText: List<String>? = null,
    @c_2("shop_group_desc")
    val shopGroupDesc: String? = null,
    @c_2("discount_apply_tooltip_text")
    val discountApplyTooltipText: List<String>? = null,
    @c_2("coupon_name_color")
    val couponNameColor: String? = null,
    @c_2("button_text")
    val buttonText: String? = null,
    @c_2("apply_coupon_text")
    val applyCouponText: String? = null,
    @c_2("apply_coupon_tooltip_title")
    val applyCouponTooltipTitle: String? = null
)
