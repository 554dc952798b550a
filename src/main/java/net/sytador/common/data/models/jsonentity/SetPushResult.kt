/*
 * Gson reply model for the ResultCode and ResultMsg keys; resultCode defaults to 0.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.annotations.SerializedName

data class SetPushResult(
    @SerializedName("ResultCode")
    val resultCode: Int = 0,

    @SerializedName("ResultMsg")
    val resultMsg: String? = null
)
