package net.sytador.common.data.models.interest

import o4.c_2

/**
 * Defaults to null, not an empty list; check before iterating.
 */
data class InterestItemListWithRecommendResponse(
    @c_2("d")
    val interestItemArrays: List<InterestItemListWithRecommendEntity>? = null
)
