/*
 * Pairs a keyword with a hint string; both must be given.
 */
package net.sytador.common.weltenor.domain.models

data class WelteNorKeywordViewObject(
    val keyword: String,
    val hint: String
)
