/*
 * Named group of MoveFilterAttrList entries; a missing attributes key leaves an empty list, not
 * null.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterAttrData : Serializable {
    @SerializedName("name")
    var name: String? = ""

    @SerializedName("attributes")
    var attributes: List<MoveFilterAttrList>? = emptyList()
}
