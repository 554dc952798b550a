/*
 * Gson model with optional shop and cart coupon parts; each stays null when its JSON key is
 * missing.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.annotations.SerializedName

data class WebviewCouponDownloadData(
        @SerializedName("shop_coupon_data")
        val shopCouponData: WebviewShopCoupon? = null,

        @SerializedName("cart_coupon_data")
        val cartCouponData: WebviewCartCoupon? = null,
)
