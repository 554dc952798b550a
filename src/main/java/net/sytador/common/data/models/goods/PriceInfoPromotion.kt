/*
 * Promotion section of PriceInfo, with its own details list and price plus a background colour
 * string, all nullable under Gson.
 */
package net.sytador.common.data.models.goods

import com.google.gson.annotations.SerializedName

data class PriceInfoPromotion(
        @SerializedName("backgroundColor") val backgroundColor: String?,
        @SerializedName("details") val details: List<PriceValue>?,
        @SerializedName("price") val price: PriceValue?
)
