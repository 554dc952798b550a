package net.sytador.common.data.models.interest

import o4.c_2

/**
 * Defaults to null rather than an empty list; callers must handle null.
 */
data class InterestItemListResponse(
    @c_2("d")
    val interestItemArrays: List<InterestItemListEntity>? = null
)
