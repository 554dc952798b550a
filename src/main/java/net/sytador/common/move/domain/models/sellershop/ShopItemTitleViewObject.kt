/*
 * Immutable pair of a title string and a product-type string; equality compares both.
 */
package net.sytador.common.move.domain.models.sellershop

data class ShopItemTitleViewObject(
        val title: String,
        val gaProductType: String
)
