/*
 * Holds display data for a coupon promotion section: texts, a count, the coupons and a usage URL.
 */
package net.sytador.common.domain.models.module

import net.sytador.common.domain.models.MoveCouponData

/**
 * Every property is mutable and has a default, so an empty instance can be filled in later;
 * isEnabled starts as true.
 */
data class PromotionCouponViewObject(
        var totalCnt: Int? = 0,
        var couponTitle: String? = "",
        var couponSubTitle: String? = "",
        var couponAllDown: String? = "",
        var couponAllDownComplete: String? = "",
        var couponList: List<MoveCouponData> = emptyList(),
        var couponUsageUrl: String? = "",
        var promotionType: String? = "",
        var isEnabled: Boolean = true

)
