/*
 * Holds a keyword search entry; other fields default to empty or false.
 */
package net.sytador.common.weltenor.domain.models

data class WelteNorKeywordSearchItem(
    val keyword: String,
    val type: String = "",
    val subInfo: String = "",
    val code: String = "",
    val date: String = "",
    val isHistory: Boolean = false
)
