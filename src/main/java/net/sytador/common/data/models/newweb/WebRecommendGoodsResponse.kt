/*
 * Gson response model pairing a thumbnail URL with a nullable list of recommended goods.
 */
package net.sytador.common.data.models.newweb

import com.google.gson.annotations.SerializedName

data class WebRecommendGoodsResponse(
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = "",
    @SerializedName("recommendGoodsList")
    val recommendGoodsList: List<WebRecommendGoodsData>? = emptyList()
)
