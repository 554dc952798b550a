/*
 * One promotion entry with banner, brand, title, item type, link, and goods and catalog lists;
 * strings and lists default to empty, brand to null.
 */
package net.sytador.common.domain.models.module

import net.sytador.common.domain.models.goods.CatalogViewObject
import net.sytador.common.domain.models.goods.NewGoodsViewObject

data class BeautyPromotionVO (
    val sid :Int = 0,
    val bannerImgUrl: String? ="",
    val brand: RenroBexVO? = null,
    val title: String? ="",
    val itemType: String? = "",
    val connectUrl: String? = "",
    val goodsList : List<NewGoodsViewObject>? = emptyList(),
    val catalogList : List<CatalogViewObject>? = emptyList()
)
