/*
 * Pairs a function key and its parameter string with an optional result callback.
 */
package app.util2

data class JavascriptDTO(
    val funcKey: String?,
    val funcParams: String?,
    val callback: ((Any?) -> Unit)? = null
)
