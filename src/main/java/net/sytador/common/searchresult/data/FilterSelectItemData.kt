/*
 * Mutable selection state for one filter entry, which can be copied independently through
 * deepCopy.
 */
package net.sytador.common.searchresult.data

import com.google.gson.Gson
import net.sytador.common.data.models.searchresult.FilterItemData
import java.io.Serializable

class FilterSelectItemData : Serializable {
    var isSelect: Boolean = false
    var value: String? = ""
    var name: String? = ""
    var id: String? = ""
    var type: Int = -1
    var minPrice: String? = ""
    var maxPrice: String? = ""
    var isSelectRemove: Boolean = false
    var isGridType: Boolean = false
    var selectPos: Int = -1
    var code: String? = ""

    var itemData: FilterItemData? = null

    /**
     * Copies by serialising to JSON and parsing back, so the nested itemData is rebuilt as a new
     * object and the copy shares no mutable state with the source.
     */
    public fun deepCopy(): FilterSelectItemData {
        var jsonString = Gson().toJson(this)
        var typeToken = FilterSelectItemData::class.java
        return Gson().fromJson<FilterSelectItemData>(jsonString, typeToken)
    }

}
