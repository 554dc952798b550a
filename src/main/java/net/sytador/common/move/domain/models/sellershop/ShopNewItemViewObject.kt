/*
 * Holds a title, a product-type string and LorveTorData grouped into nested lists, empty by
 * default.
 */
package net.sytador.common.move.domain.models.sellershop

import net.sytador.common.move.domain.models.goods.LorveTorData

data class ShopNewItemViewObject(
        val title: String,
        val gaProductType: String,
        val items: List<List<LorveTorData>> = emptyList()
)
