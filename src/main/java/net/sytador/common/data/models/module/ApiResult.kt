/*
 * Gson-mapped module API result: title, analytics text, nullable sections and a page count kept as
 * a string.
 */
package net.sytador.common.data.models.module

import net.sytador.common.data.models.jsonentity.JsonBaseObject
import com.google.gson.annotations.SerializedName
import app.util3.CountParser

data class ApiResult(
        @SerializedName("partial_match") val partial_match: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("total_page") private val totalPage: String? = null,
        @SerializedName("pv_number") val pvNumber: String? = null,
        @SerializedName("analytics") val analytics: String? = null,
        @SerializedName("section") val sectionList: List<Section?>? = null,
) : JsonBaseObject() {
    /**
     * Stays 0 until writeCreateTime stamps it with wall-clock milliseconds.
     */
    var createdTimeMs: Long = 0
        private set

    fun writeCreateTime() {
        createdTimeMs = System.currentTimeMillis()
    }

    /**
     * totalPage is private, so the page count is read only here, through CountParser.
     */
    fun getTotalPageSize(): Int {
        return CountParser.parseCount(totalPage)
    }
}
