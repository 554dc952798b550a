/*
 * Japanese and English text pair; str returns ja for any code starting with "ja" in any case (so
 * "JA-jp" gives ja) and returns en otherwise, including for null.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.annotations.SerializedName

data class MultiLang(
        @SerializedName("ja") val ja: String? = null,
        @SerializedName("en") val en: String? = null
) {
    fun str(langCode: String?): String? = if (langCode?.startsWith("ja", ignoreCase = true) == true) ja else en
}
