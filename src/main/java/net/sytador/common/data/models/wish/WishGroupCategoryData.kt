package net.sytador.common.data.models.wish

import o4.c_2

/**
 * The group id falls back to 0 when none is supplied.
 */
data class WishGroupCategoryData(
    @c_2("group_id")
    val groupId: Int = 0,
    @c_2("category")
    val category: List<WishCategoryData>? = listOf()
)
