package net.sytador.common.data.models.module

import net.sytador.common.data.models.jsonentity.JsonBaseObject
import o4.c_2
import app.util3.CountParser

data class ApiResult(
        @c_2("partial_match") val partial_match: String? = null,
        @c_2("title") val title: String? = null,
        @c_2("total_page") private val totalPage: String? = null,
        @c_2("pv_number") val pvNumber: String? = null,
        @c_2("analytics") val analytics: String? = null,
        @c_2("section") val sectionList: List<Section?>? = null,
) : JsonBaseObject() {
    /**
     * Stays zero until writeCreateTime is called. Only this class can change it.
     */
    var createdTimeMs: Long = 0
        private set

    fun writeCreateTime() {
        createdTimeMs = System.currentTimeMillis()
    }

    /**
     * The page count is parsed from the private totalPage string by CountParser.
     */
    fun getTotalPageSize(): Int {
        return CountParser.parseCount(totalPage)
    }
}
