/*
 * Wraps a page of WishShop items with paging counters that all default to zero.
 */
package net.sytador.common.domain.models.wish

data class WishShopGroup(
    val title: String? = "",
    val currentPage: Int = 0,
    val totalCnt: Int = 0,
    val totalPage: Int = 0,
    val items: List<WishShop> = listOf()
)
