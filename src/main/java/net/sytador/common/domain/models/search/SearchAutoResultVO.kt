/*
 * Holds one autocomplete search result, with keyword and date required and a type code that
 * isCategoryType checks.
 */
package net.sytador.common.domain.models.search

data class SearchAutoResultVO(
        val keyword: String,
        val type: String = "",
        val subinfo: String = "",
        val code: String = "",
        val connectUrl: String = "",
        val date: String
) {

    fun isCategoryType(): Boolean {
        // The comparison is exact and case-sensitive, so "C" gives false, and so does the default
        // empty type.
        return type == "c"
    }

    private enum class SearchKeywordType {
        c, b
    }

}
