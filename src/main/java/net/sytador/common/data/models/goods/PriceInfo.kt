/*
 * Gson-mapped price block holding a list of detail values, a main price and an optional promotion,
 * each nullable.
 */
package net.sytador.common.data.models.goods

import com.google.gson.annotations.SerializedName

data class PriceInfo(
        @SerializedName("details") val details: List<PriceValue>?,
        @SerializedName("price") val price: PriceValue?,
        @SerializedName("promotion") val promotion: PriceInfoPromotion?
)
