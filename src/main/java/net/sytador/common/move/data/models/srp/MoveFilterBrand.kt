/*
 * Brand filter section: id and title plus MoveFilterBrandData entries; every field stays null when
 * absent.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterBrand : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("items")
    var items: List<MoveFilterBrandData>? = null

    @SerializedName("title")
    var title: String? = null
}
