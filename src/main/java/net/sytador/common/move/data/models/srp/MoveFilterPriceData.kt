/*
 * Gson-mapped price filter entry holding a name and minimum and maximum prices, all kept as
 * strings.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterPriceData : Serializable {

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("minPrice")
    var minPrice: String? = ""

    @SerializedName("maxPrice")
    var maxPrice: String? = ""
}
