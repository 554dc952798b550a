package net.sytador.common.data.models.module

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
     * Never null: each read is a new copy of param, or a new empty map when param is missing.
     */
    val params: MutableMap<String, Any>
        get() = (param ?: mutableMapOf()).toMutableMap()
}
