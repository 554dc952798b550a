/*
 * Holds one entry's links, texts, type and a nullable list of WishGoods.
 */
package net.sytador.common.domain.models.wish

/**
 * Only value is a non-nullable string.
 */
data class WishShop (
    val connectUrl: String? = "",
    val imageUrl: String? = "",
    val name: String? = "",
    val value: String = "",
    val goods: List<WishGoods>? = listOf(),
    val type: String? = "",
    val shortIntro: String? = ""
)
