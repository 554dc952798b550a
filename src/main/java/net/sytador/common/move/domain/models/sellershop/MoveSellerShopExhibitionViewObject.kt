/*
 * Carries a list of goods entries with total size, page number, image URL and type string, all
 * defaulting empty.
 */
package net.sytador.common.move.domain.models.sellershop

import net.sytador.common.move.domain.models.goods.LorveTorData

data class MoveSellerShopExhibitionViewObject (
        val totalSize: Int = 0,
        val pageNumber: Int = 0,
        val imageUrl: String = "",
        val gaProductType: String = "",
        val items: List<LorveTorData> = listOf()
)
