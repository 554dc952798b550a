/*
 * Holds wish goods lists with totalCnt, totalPage and sort options; hideSelectAllButton has no
 * default, so it must be passed.
 */
package net.sytador.common.domain.models.wish

data class WishItemModel(
    val totalCnt: Int = 0,
    val totalPage: Int = 0,
    val items: List<WishGoods>? = emptyList(),
    val personalItems: List<WishGoods>? = emptyList(),
    val sort: List<WishSort>? = emptyList(),
    val hideSelectAllButton: String
)
