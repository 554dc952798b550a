/*
 * Serializable brand filter section with brand items, id, title and flags, plus a deep copy.
 */
package net.sytador.common.move.domain.models.srp

import com.google.gson.Gson
import java.io.Serializable

data class MoveFilterBrandVO(
    var items: List<MoveFilterBrandDataVO>?,
    var id: String?,
    var title: String?,
    var isSelect: Boolean = false,
    var isBrandHeaderSearch: Boolean = false
) : Serializable {

    /**
     * 참조없는 Deep Copy 함수
     */
    fun deepCopy(): MoveFilterBrandVO {

        val gson = Gson()
        val jsonString = gson.toJson(this)

        // Parsing the JSON back builds new objects, so the copy shares no items.
        return gson.fromJson(jsonString, MoveFilterBrandVO::class.java)
    }
}
