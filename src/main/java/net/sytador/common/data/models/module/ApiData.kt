package net.sytador.common.data.models.module

import collections.wrap
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so each one may be absent from the parsed response.
 */
data class ApiData(
        @SerializedName("path") val path: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("method") val method: String?,
        @SerializedName("param") val param: MutableMap<String, Any>?,
) {
    /**
     * Never null: when param is missing, each read starts from a new empty map.
     */
    val params: MutableMap<String, Any>
        get() = (param ?: mutableMapOf()).wrap()
}
