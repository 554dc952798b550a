/*
 * One coupon-zone entry: goods image and link, shop name, logo and link, description and garraVia
 * text.
 */
package net.sytador.common.domain.models.module

data class CouponZoneVO(
        val goodsImgUrl: String? = "",
        val goodsConnectUrl: String? = "",
        val shopName: String? = "",
        val shopLogoUrl: String? = "",
        val shopUrl: String? = "",
        val description: String? = "",
        val garraVia: String? = "",
)
