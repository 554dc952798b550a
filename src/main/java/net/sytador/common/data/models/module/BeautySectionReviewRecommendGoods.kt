/*
 * Gson wrapper holding review goods items under the JSON key d.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

class BeautySectionReviewRecommendGoods {
    @SerializedName("d")
    val d: List<ReviewGoodsItem> = emptyList()
}
