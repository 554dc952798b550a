/*
 * Gson model of a response whose "d" object carries a nullable list of MobileAppContents under the
 * "QSpecialPlus" key.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.jsonentity.MobileAppContents

data class MainSpecialDataResponse(
    @SerializedName("d")
    val data: MainSpecialDataList? = MainSpecialDataList()
) {
    data class MainSpecialDataList(
        @SerializedName("QSpecialPlus")
        val qSpecialData: List<MobileAppContents>? = null
    )
}
