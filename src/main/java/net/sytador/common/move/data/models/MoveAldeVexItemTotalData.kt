/*
 * Holds one page of a paged item listing as read by Gson, with its paging counters, a product
 * type, the style and sort options offered and the goods on that page. The nested types each
 * describe one style option or one sort option.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.goods.MoveSectionItem

/**
 * The product type and all three lists are nullable with empty defaults, so readers must handle
 * null as well as empty.
 */
data class MoveAldeVexItemTotalData(
        @SerializedName("totalPage")
        val totalPage: Int,
        @SerializedName("totalCount")
        val totalCount: Int,
        @SerializedName("currentPage")
        val currentPage: Int,
        @SerializedName("pageSize")
        val pageSize: Int,
        @SerializedName("GAProductType")
        val gaProductType: String? = "",
        @SerializedName("styles")
        val styleList: List<MoveAldeVexItemStyle>? = emptyList(),
        @SerializedName("goods")
        val goodsList: List<MoveSectionItem>? = emptyList(),
        @SerializedName("sort")
        val sortList: List<MoveAldeVexItemSort>? = emptyList()
) {

    data class MoveAldeVexItemStyle(
            @SerializedName("StyleCode")
            val styleCode: String,
            @SerializedName("StyleName")
            val styleName: String
    )

    data class MoveAldeVexItemSort(
            @SerializedName("title")
            val title: String,
            @SerializedName("value")
            val value: String
    )
}
