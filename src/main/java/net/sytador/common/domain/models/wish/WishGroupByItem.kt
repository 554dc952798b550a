/*
 * Wraps a nullable list of WishGroup values in one data field.
 */
package net.sytador.common.domain.models.wish

data class WishGroupByItem(
    val data: List<WishGroup>? = emptyList()
)
