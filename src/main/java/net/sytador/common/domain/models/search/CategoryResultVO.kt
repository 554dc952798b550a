/*
 * Holds one category search result as an immutable value, where only keyword and inputKeyword must
 * be given.
 */
package net.sytador.common.domain.models.search

/**
 * keywordList defaults to an empty list rather than null, so callers can iterate it without a null
 * check.
 */
data class CategoryResultVO(val keyword: String,
                            val type: String = "",
                            val subinfo: String = "",
                            val code: String = "",
                            val connectUrl: String = "",
                            val inputKeyword: String,
                            val keywordList: List<String> = emptyList())
