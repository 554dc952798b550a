/*
 * Nullable path, type, method and parameter map describing one API call.
 */
package net.sytador.common.domain.models.module

data class ApiVO(
    val path: String?,
    val type: String?,
    val method: String?,
    val param: Map<String, Any>?
)
