/*
 * Recursive filter attribute node: a name-value pair whose JSON details array fills items with
 * child nodes of the same type.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterAttrList : Serializable {
    @SerializedName("name")
    var name: String? = ""

    @SerializedName("value")
    var value: String? = ""

    @SerializedName("details")
    var items: List<MoveFilterAttrList>? = emptyList()
}
