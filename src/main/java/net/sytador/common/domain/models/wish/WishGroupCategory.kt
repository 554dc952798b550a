/*
 * Ties a group id to a nullable list of WishCategory values.
 */
package net.sytador.common.domain.models.wish

data class WishGroupCategory(
    val groupId: Int = 0,
    val category: List<WishCategory>? = emptyList()
)
