/*
 * Gson model for the home promotion response. Banners and coupons stay as raw JsonElement trees,
 * and each field defaults to null.
 */
package net.sytador.common.data.models.promotion

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

data class HomePromotionContentsResponse(
        @SerializedName("promotion_type")
        val promotionType: String? = null,
        @SerializedName("todays_main_banners")
        val todaysMainBanners: JsonElement? = null,
        @SerializedName("todays_coupons")
        val todaysCoupons: JsonElement? = null
)
