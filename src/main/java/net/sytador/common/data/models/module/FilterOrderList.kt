/*
 * Wraps the filter order data that JSON sends under the key "d".
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FilterOrderList : Serializable {
    @SerializedName("d")
    var d: FilterOrderData? = null
}
