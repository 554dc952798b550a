/*
 * Gson model pairing an hour value, kept as text, with optional banner info.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName

data class MoveCornerInfo(
    @SerializedName("hour")
    val hour: String? = "",
    @SerializedName("banner_info")
    val bannerInfo: BannerInfo? = null
)
