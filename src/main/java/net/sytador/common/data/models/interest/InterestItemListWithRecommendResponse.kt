/*
 * Wraps the goods-with-recommendations entries under JSON key "d"; it is null when the key is
 * missing.
 */
package net.sytador.common.data.models.interest

import com.google.gson.annotations.SerializedName

data class InterestItemListWithRecommendResponse(
    @SerializedName("d")
    val interestItemArrays: List<InterestItemListWithRecommendEntity>? = null
)
