package net.sytador.common.data.models.interest

import o4.c_2

/**
 * Unlike the response wrappers, these fields are non-null with empty defaults.
 */
data class InterestItemListWithRecommendEntity(
    @c_2("gd_no")
    val gdNo: String = "",
    @c_2("recommend")
    val recommend: List<InterestItemListEntity> = emptyList()
)
