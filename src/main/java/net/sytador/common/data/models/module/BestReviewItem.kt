package net.sytador.common.data.models.module

import net.sytador.common.data.models.goods.SectionGoodsItem
import o4.c_2

class BestReviewItem {
    @c_2("d")
    var d: List<SectionGoodsItem>? = null
        /**
         * Same shape as BestPrdItem, and the list may likewise be null.
         */
        private set
}
