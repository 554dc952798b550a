/*
 * Gson model for a shop list: a total count kept as text, plus its PelraDorInfo entries.
 */
package net.sytador.common.move.data.models.menu

import com.google.gson.annotations.SerializedName

class MoveItemList {
    @SerializedName("total_cnt")
    var totalCnt: String? = ""

    @SerializedName("items")
    var items: List<PelraDorInfo>? = ArrayList()
}
