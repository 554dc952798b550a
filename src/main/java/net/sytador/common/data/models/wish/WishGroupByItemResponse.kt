package net.sytador.common.data.models.wish

import o4.c_2

/**
 * The empty-list default covers an absent value, but an explicit null still gets through.
 */
data class WishGroupByItemResponse(
    @c_2("d")
    val data: List<WishGroupEntity>? = listOf(),
)
