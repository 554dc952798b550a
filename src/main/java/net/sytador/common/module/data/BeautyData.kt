/*
 * Mutable holder whose fields all start null, carrying a type code in dataType alongside optional
 * brand, review, goods, time-sale and prdValue payloads, so callers must null-check whatever they
 * read.
 */
package net.sytador.common.module.data

import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.data.models.module.BeautyTimeSaleItem
import net.sytador.common.data.models.module.BestBrandItem
import net.sytador.common.data.models.module.BestReviewSubItem
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

class BeautyData {
    var dataType: Int? = null
    var brandItem: BestBrandItem? = null
    var reviewItem: List<SectionGoodsItem>? = null
    var reviewSubItem: BestReviewSubItem? = null
    var goodsItems: List<SectionGoodsItemViewObject>? = null
    var timeSaleItem: BeautyTimeSaleItem? = null
    var prdValue: String? = null
}
