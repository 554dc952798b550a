/*
 * Wraps a ResultResponseData payload under JSON key "d"; it is null when absent.
 */
package net.sytador.common.data.models.recent

import com.google.gson.annotations.SerializedName

data class ResultResponse (
    @SerializedName("d")
    val resultResponseData: ResultResponseData? = null
)
