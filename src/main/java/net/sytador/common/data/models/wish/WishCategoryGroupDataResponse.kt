package net.sytador.common.data.models.wish

import o4.c_2

/**
 * 찜 카테고리, 그룹, 필터/정렬 정보
 */
data class WishCategoryGroupDataResponse(
    @c_2("d") val data: WishCategorySortData? = WishCategorySortData()
) {
    /**
     * Every field has a default, so the no-argument instance serves as the outer data default.
     */
    data class WishCategorySortData(
        @c_2("categoryList") val categoryList: List<WishGroupCategoryData>? = emptyList(),
        @c_2("sort") val sort: List<WishSortData>? = emptyList(),
        @c_2("filter_toggle") val filterToggle: WishFilterToggleData? = null
    )
}
