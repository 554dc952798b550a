/*
 * Gson model for a coupon section, with title, tooltip and description texts and two lists of
 * CouponDownloadData.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * The fields stay nullable because a JSON null replaces the empty defaults.
 */
data class WebviewShopCoupon(
    @field:SerializedName("coupon_title") val couponTitle: String? = "",
    @field:SerializedName("coupon_title_tooltip") val couponTitleTooltip: String? = "",
    @field:SerializedName("coupon_title_description") val couponTitleDescription: String? = "",
    @field:SerializedName("qoo10_coupon_list") val qoo10CouponList: List<CouponDownloadData>? = emptyList(),
    @field:SerializedName("shop_coupon_description") val shopCouponDescription: String? = "",
    @field:SerializedName("shop_coupon_list") val shopCouponList: List<CouponDownloadData>? = emptyList(),
)
