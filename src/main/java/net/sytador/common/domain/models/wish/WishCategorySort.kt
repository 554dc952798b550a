/*
 * Category and sort lists default empty, toggle null; only currentGroup is mutable.
 */
package net.sytador.common.domain.models.wish

data class WishCategorySort(
    val categoryList: List<WishGroupCategory>? = emptyList(),
    val sort: List<WishSort>? = emptyList(),
    val filterToggle: WishFilterToggle? = null,
    var currentGroup: WishGroup? = null
)
