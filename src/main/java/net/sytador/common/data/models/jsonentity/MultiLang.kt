package net.sytador.common.data.models.jsonentity

import o4.c_2

data class MultiLang(
        @c_2("ja") val ja: String? = null,
        @c_2("en") val en: String? = null
) {
    /**
     * Any code starting with "ja" in any case, such as "JA-jp", picks ja. A null or any other code
     * gives en.
     */
    fun str(langCode: String?): String? = if (langCode?.startsWith("ja", ignoreCase = true) == true) ja else en
}
