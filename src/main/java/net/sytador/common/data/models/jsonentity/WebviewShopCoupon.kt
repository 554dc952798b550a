package net.sytador.common.data.models.jsonentity

import o4.c_2

/**
 * Defaults apply only when an argument is omitted; an explicit null stays null, so lists may be
 * null.
 */
data class WebviewShopCoupon(
    @field:c_2("coupon_title") val couponTitle: String? = "",
    @field:c_2("coupon_title_tooltip") val couponTitleTooltip: String? = "",
    @field:c_2("coupon_title_description") val couponTitleDescription: String? = "",
    @field:c_2("qoo10_coupon_list") val qoo10CouponList: List<CouponDownloadData>? = emptyList(),
    @field:c_2("shop_coupon_description") val shopCouponDescription: String? = "",
    @field:c_2("shop_coupon_list") val shopCouponList: List<CouponDownloadData>? = emptyList(),
)
