/*
 * Pairs a name and value with a selected flag that defaults to false.
 */
package net.sytador.common.domain.models.wish

data class WishSort(
    val name: String? = "",
    val value: String? = "",
    val isSelected: Boolean = false
)
