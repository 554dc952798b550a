/*
 * Wraps the section item list found under the JSON "d" key; the list and its entries are nullable.
 */
package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

data class MoveSellerShopGoodsResponse(
    @SerializedName("d")
    val lorveTorResponseList: List<MoveSectionItem?>? = emptyList()
)
