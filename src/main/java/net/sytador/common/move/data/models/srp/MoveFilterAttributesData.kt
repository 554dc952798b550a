/*
 * Titled filter section holding MoveFilterAttrData groups, each of which holds MoveFilterAttrList
 * name-value nodes.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterAttributesData : Serializable {
    @SerializedName("id")
    var id: String? = ""

    @SerializedName("title")
    var title: String? = ""

    @SerializedName("items")
    var items: List<MoveFilterAttrData>? = emptyList()
}
