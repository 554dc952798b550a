/*
 * Builds underscore-joined analytics keys from a page name, an analytics value, optional
 * descriptions and an optional index. For example, "home", "banner", ["top"] and index 2 give
 * "home_banner_top_2". Each combine method catches any exception, logs it through Logger.d and
 * returns an empty string.
 */
package net.sytador.common.domain.models

import logging.Logger

data class AnalyticsDTO(
    val pageName: String? = null,
    var analytics: String?,
    var index: Int? = null,
    val descriptions: List<String>? = null) {

    constructor(pageName: String?, analytics: String?) : this(pageName, analytics, null, null)

    constructor(analytics: String?) : this(null, analytics, null, null)

    constructor(pageName: String?, analytics: String?, index: Int?) : this(pageName, analytics, index, null)

    /**
     * Puts "_" only before non-empty input, so a null or empty part adds no stray separator; a
     * null pageName with analytics "x" still gives "_x".
     */
    private fun underscored(input: String?): String {
        return if (input.isNullOrEmpty()) "" else "_" + input
    }

    //PageName 없이 combine한 analytics 값 생성
    fun combineAnalyticsDescriptions(): String {
        return try {
            return StringBuilder()
                .apply {
                    append(analytics ?: "")

                    descriptions?.forEach {
                        append(underscored(it))
                    }
                }.toString()
        } catch (e: Exception) {
            Logger.d(e)
            return ""
        }
    }

    fun combinePageAnalytics(): String {
        return try {
            return StringBuilder()
                .apply {
                    append(pageName ?: "")
                    append(underscored(analytics ?: ""))
                }.toString()

        } catch (e: Exception) {
            Logger.d(e)
            return ""
        }
    }

    fun combinePageAnalyticsIndex(): String {
        return try {
            val resultBuilder = StringBuilder()
            resultBuilder.append(pageName ?: "")
            resultBuilder.append(underscored(analytics ?: ""))

            descriptions?.forEach {
                resultBuilder.append(underscored(it))
            }
            // The index goes after everything else, behind its own "_", and is left out only when
            // null; index 0 still appends "_0".
            index?.run { resultBuilder.toString() + "_" + this } ?: resultBuilder.toString()
        } catch (e: Exception) {
            Logger.d(e)
            return ""
        }
    }
}
