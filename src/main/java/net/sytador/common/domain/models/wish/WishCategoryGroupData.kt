/*
 * Wraps a WishCategorySort that defaults to a fresh empty instance.
 */
package net.sytador.common.domain.models.wish

data class WishCategoryGroupData(
        val data: WishCategorySort? = WishCategorySort()
)
