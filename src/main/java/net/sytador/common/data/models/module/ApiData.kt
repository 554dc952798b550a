package net.sytador.common.data.models.module

import collections.wrap
import o4.c_2

/**
 * Every field is nullable, so each one may be absent from the parsed response.
 */
data class ApiData(
        @c_2("path") val path: String?,
        @c_2("type") val type: String?,
        @c_2("method") val method: String?,
        @c_2("param") val param: MutableMap<String, Any>?,
) {
    /**
     * Never null: when param is missing, each read starts from a new empty map.
     */
    val params: MutableMap<String, Any>
        get() = (param ?: mutableMapOf()).wrap()
}
