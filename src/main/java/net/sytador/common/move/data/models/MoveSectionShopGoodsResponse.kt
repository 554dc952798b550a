package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

/**
{
"d": [
{
}]}
 */
data class MoveSectionShopGoodsResponse(
        @SerializedName("d")
        val moveShopsSection: List<MoveSectionItem>? = listOf()
)
