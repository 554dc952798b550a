/*
 * Holds the optional language code, currency, jaehuId and header map for page loads; every field
 * defaults to null.
 */
package net.sytador.qlibrary.web

data class QooWebLoadInfoData(val langCode: String? = null, val currency: String? = null, val jaehuId: String? = null, val headerInfo: MutableMap<String, String>? = null)
