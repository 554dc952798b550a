/*
 * Holds a result code, message and total count parsed by Gson from snake_case JSON keys.
 */
package net.sytador.common.data.models.recent

import com.google.gson.annotations.SerializedName

data class ResultResponseData(
    @SerializedName("result_code")
    val resultCode: Int = 0,
    @SerializedName("result_msg")
    val resultMsg: String = "",
    @SerializedName("total_count")
    val totalCount: Int = 0,
)
