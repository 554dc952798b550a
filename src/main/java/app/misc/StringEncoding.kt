/*
 * String helpers: Base64 of the UTF-8 bytes, and backslash escaping of backslash, newline and both
 * quote characters.
 */
package app.misc

import java.util.Base64

fun String.encodeBase64(): String {
    return Base64.getEncoder().encodeToString(toByteArray())
}

@Suppress("MemberVisibilityCanPrivate")
fun String.escapeString(): String {
    val escaped = StringBuilder()
    // Tab, carriage return and other control characters pass through unchanged.
    toCharArray().forEach {
        when (it) {
            '\\' -> escaped.append("\\\\")
            '\n' -> escaped.append("\\n")
            '\'' -> escaped.append("\\\'")
            '\"' -> escaped.append("\\\"")
            else -> escaped.append(it)
        }
    }
    return escaped.toString()
}
