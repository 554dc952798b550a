/*
 * Gson model for a titled goods section; goods starts null and outside code cannot assign it.
 */
package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

class MoveSectionGoods {

    @SerializedName("title")
    val title = ""

    @SerializedName("GAProductType")
    val gAProductType = ""

    @SerializedName("goods")
    var goods: List<MoveSectionItem>? = null
        private set
}
