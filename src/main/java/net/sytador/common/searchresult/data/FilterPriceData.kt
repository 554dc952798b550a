/*
 * Gson-mapped price range option for a filter, with a flag for the user's selection.
 */
package net.sytador.common.searchresult.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FilterPriceData : Serializable {

    @SerializedName("name")
    var name: String? = ""
    @SerializedName("min_price")
    var minPrice: String? = ""
    @SerializedName("max_price")
    var maxPrice: String = ""
    /**
     * It has no SerializedName, so Gson reads and writes it under its own field name "isSelect".
     */
    var isSelect: Boolean = false

}
