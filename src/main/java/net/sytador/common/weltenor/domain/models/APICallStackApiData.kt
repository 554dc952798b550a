/*
 * Describes one API request: a required path plus optional parameters, type and method.
 */
package net.sytador.common.weltenor.domain.models

import java.util.HashMap

data class APICallStackApiData(
    val path: String,
    val param: HashMap<String, Any>?,
    val type: String?,
    val method: String?,
)
