/*
 * Gson model of an SMS result, holding a numeric code and message text.
 */
package net.sytador.common.data.models.option

import com.google.gson.annotations.SerializedName

data class WebSMSResultData(
    @SerializedName("result_code")
    val resultCode: Int? = 0,
    @SerializedName("result_msg")
    val resultMsg: String? = null
)
