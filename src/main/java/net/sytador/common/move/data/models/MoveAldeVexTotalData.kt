/*
 * Holds one page of a paged promotion list read by Gson, with the same paging counters as the item
 * listing and a nullable promotion list.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveAldeVexTotalData(
        @SerializedName("totalPage")
        val totalPage: Int,
        @SerializedName("totalCount")
        val totalCount: Int,
        @SerializedName("currentPage")
        val currentPage: Int,
        @SerializedName("pageSize")
        val pageSize: Int,
        @SerializedName("promotions")
        val promotions: List<MoveAldeVexData>? = emptyList()
)
