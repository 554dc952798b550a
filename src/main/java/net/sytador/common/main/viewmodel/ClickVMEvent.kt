/*
 * Holds one click's URL or keyword, event name, value, and optional title and parameter map.
 */
package net.sytador.common.main.viewmodel

data class ClickVMEvent @JvmOverloads constructor(
    val urlOrKeyword: String?,
    val eventName: String?,
    val value: String?,
    val title: String? = null,
    val gaParams: Map<String, String>? = null
)
