/*
 * Gson model for a response whose JSON object under the key "d" holds the wish category list, sort
 * options and filter toggle.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

/**
 * 찜 카테고리, 그룹, 필터/정렬 정보
 */
data class WishCategoryGroupDataResponse(
    @SerializedName("d") val data: WishCategorySortData? = WishCategorySortData()
) {
    /**
     * filterToggle defaults to null, while both lists default to empty, so callers must null-check
     * it separately.
     */
    data class WishCategorySortData(
        @SerializedName("categoryList") val categoryList: List<WishGroupCategoryData>? = emptyList(),
        @SerializedName("sort") val sort: List<WishSortData>? = emptyList(),
        @SerializedName("filter_toggle") val filterToggle: WishFilterToggleData? = null
    )
}
