/*
 * Wraps the MoveSectionItem list that Gson reads from the JSON key "d"; it defaults to empty but
 * may be null.
 */
package net.sytador.common.move.data.models.pick

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

data class NorviRelGoodsResponse(
    @SerializedName("d")
    val lorveTorResponseList: List<MoveSectionItem>? = listOf()
)
