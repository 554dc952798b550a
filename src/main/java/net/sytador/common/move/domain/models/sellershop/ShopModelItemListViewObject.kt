/*
 * Groups LorveTorData items under an integer model value; items default to an empty list.
 */
package net.sytador.common.move.domain.models.sellershop

import net.sytador.common.move.domain.models.goods.LorveTorData

data class ShopModelItemListViewObject(
        val modelValue: Int,
        val items: List<LorveTorData> = emptyList()
)
