/*
 * Groups goods under the m_ctg code, the same JSON key MoveHomeBestSellerCategory stores as
 * gdmcCd.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveHomeBestSellerItem(
    @SerializedName("m_ctg") val code: String? = "",
    @SerializedName("goods") val items: List<MoveHomeBestSellerGoodsItem>? = listOf()
)
