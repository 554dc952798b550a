/*
 * Contract that maps a multiIndex key and an orgTitle to a display string.
 */
package net.sytador.common.data.models.jsonentity

interface GdlcDataListener {
    fun getCategoryMultiLangName(multiIndex: String, orgTitle: String): String
}
