/*
 * Groups a recommendation's title, image URL, goods number and label with an optional nested list
 * of goods.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.NewGoodsData

data class RecommendsData(
        @SerializedName("title") val title: String?,
        @SerializedName("goodsImgUrl") val goodsImgUrl: String?,
        @SerializedName("gdNo") val gdNo: String?,
        @SerializedName("labelText") val labelText: String?,
        @SerializedName("goodsList") val goodsList: List<NewGoodsData>?
)
