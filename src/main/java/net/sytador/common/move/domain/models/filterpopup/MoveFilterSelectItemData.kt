/*
 * Holds one selectable filter entry: flags, name, value, price bounds, code, type, id and
 * position. Numeric fields start at -1 and strings start empty.
 */
package net.sytador.common.move.domain.models.filterpopup

import com.google.gson.Gson
import java.io.Serializable

class MoveFilterSelectItemData : Serializable {
    var isGridType = false
    var isSelect = false

    var isSelectRemove = false

    var name: String? = ""
    var value: String? = ""
    /** min, max price**/
    var minPrice: String? = ""
    var maxPrice: String? = ""
    var code: String? = ""
    var type = -1
    var id: String? = ""
    var selectPos = -1

    /**
     * Builds a separate instance by writing every field to JSON with Gson and reading it back, so
     * later edits to either object stay apart.
     */
    fun deepCopy(): MoveFilterSelectItemData {
        val jsonString = Gson().toJson(this)
        return Gson().fromJson(jsonString, MoveFilterSelectItemData::class.java)
    }
}
