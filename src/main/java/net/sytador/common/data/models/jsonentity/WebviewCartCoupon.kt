/*
 * Gson model for a cart coupon section. The three title texts default to empty strings and the
 * coupon list defaults to an empty list, though each stays nullable.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.annotations.SerializedName

data class WebviewCartCoupon(
    @SerializedName("coupon_title")
    val couponTitle: String? = "",
    @SerializedName("coupon_title_tooltip")
    val couponTitleTooltip: String? = "",
    @SerializedName("coupon_title_description")
    val couponTitleDescription: String? = "",
    @SerializedName("cart_coupon_list")
    val cartCouponList: List<CouponDownloadData>? = listOf()
)
