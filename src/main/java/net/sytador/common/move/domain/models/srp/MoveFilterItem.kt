/*
 * Holds one filter entry's selection state, its count and its filter data, and can clone itself.
 */
package net.sytador.common.move.domain.models.srp

import com.google.gson.Gson
import java.io.Serializable

class MoveFilterItem : Serializable {
    var id: String? = null
    var isPopupHeaderSelect = false
    var isSelect = false
    var selectCnt = 0
    var title: String? = null
    var defaultSearchYn: String? = "N"

    var filterData: MoveFilterDataVO =
        MoveFilterDataVO(null, null, null, null, null, null, null, null, null, null, null, null)

    // Deep copy via a JSON round trip
    fun deepCopy(): MoveFilterItem {
        // Gson drops a null defaultSearchYn, and the rebuilt item keeps its "N" initializer
        // instead.
        val jsonData: String = Gson().toJson(this)
        return Gson().fromJson(jsonData, MoveFilterItem::class.java) as MoveFilterItem
    }

}
