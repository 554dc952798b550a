package net.sytador.common.data.models.wish

import o4.c_2

/**
 * 찜 카테고리 정보
 */
data class WishCategoryData(
    @c_2("CategoryCode")
    val categoryCode: String? = "",
    @c_2("CategoryName")
    val categoryName: String? = "",
    @c_2("ResultCount")
    val resultCount: Int = 0,
    @c_2("ConnectUrl")
    val connectUrl: String? = "",
    @c_2("ParentCategoryCode")
    val parentCategoryCode: String? = "",
    @c_2("CategoryType")
    val categoryType: String? = "",
    @c_2("Priority")
    val priority: String? = "",
    @c_2("ImageUrl")
    val imageUrl: String? = ""
)
