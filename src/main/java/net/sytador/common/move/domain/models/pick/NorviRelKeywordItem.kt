/*
 * Ranked keyword with a colour string; defaults are empty and zero.
 */
package net.sytador.common.move.domain.models.pick

data class NorviRelKeywordItem(
    val color: String = "",
    val keyword: String = "",
    val rank: Int = 0
)
