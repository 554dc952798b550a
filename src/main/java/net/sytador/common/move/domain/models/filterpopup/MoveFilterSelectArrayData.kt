/*
 * Stores a code and several list and tab position indexes, each starting at -1.
 */
package net.sytador.common.move.domain.models.filterpopup

import com.google.gson.Gson
import java.io.Serializable

class MoveFilterSelectArrayData : Serializable {
    var code: String? = ""
    var selectPos = -1
    var lcPos = -1
    var mcPos = -1
    var scPos = -1
    var attrPos = -1
    var attrTabPos = -1

    /**
     * A Gson JSON round trip gives an unshared copy of every field.
     */
    fun deepCopy(): MoveFilterSelectArrayData {
        val jsonString = Gson().toJson(this)
        return Gson().fromJson(jsonString, MoveFilterSelectArrayData::class.java)
    }
}
