/*
 * Wraps one FilterOrderTotalCntList read from the JSON key "d"; it stays null when the key is
 * absent.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FilterOrderCntList : Serializable {
    @SerializedName("d")
    var d: FilterOrderTotalCntList? = null
}
