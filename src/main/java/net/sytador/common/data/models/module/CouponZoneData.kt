package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "garravia" is all lower case, yet it maps to garraVia, so keep the annotation
 * exactly as it is.
 */
data class CouponZoneData(
    @SerializedName("goodsImgUrl")
    val goodsImgUrl: String?,
    @SerializedName("goodsConnectUrl")
    val goodsConnectUrl: String?,

    @SerializedName("shopName")
    val shopName: String?,
    @SerializedName("shopLogoUrl")
    val shopLogoUrl: String?,
    @SerializedName("shopUrl")
    val shopUrl: String?,

    @SerializedName("description")
    val description: String?,
    @SerializedName("garravia")
    val garraVia : String?,
)
