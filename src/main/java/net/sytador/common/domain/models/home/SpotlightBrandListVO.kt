/*
 * Pairs a brand list with selection state; selectedPage has no default, so each construction must
 * pass it.
 */
package net.sytador.common.domain.models.home

data class SpotlightBrandListVO(
    val brandList: List<SpotlightBrandVO>? = listOf(),
    val selectedPosition: Int = 0,
    val modified: Long = 0L,
    var initialPage: Int = 0,
    val selectedPage: Int
)
