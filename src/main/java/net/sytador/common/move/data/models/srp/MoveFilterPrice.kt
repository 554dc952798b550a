/*
 * Price filter section: id and title plus MoveFilterPriceData entries, each left null if the JSON
 * lacks it.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterPrice : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("items")
    var items: List<MoveFilterPriceData>? = null

    @SerializedName("title")
    var title: String? = null
}
