/*
 * Carries a total count, kept as a string, from the JSON key "total_cnt".
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FilterOrderTotalCntList : Serializable {
    @SerializedName("total_cnt")
    var totalCnt: String? = null
}
