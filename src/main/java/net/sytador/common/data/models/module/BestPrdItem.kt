package net.sytador.common.data.models.module

import net.sytador.common.data.models.goods.SectionGoodsItem
import o4.c_2

class BestPrdItem {
    @c_2("d")
    var d: List<SectionGoodsItem>? = null
        /**
         * The list starts null rather than empty, so check before iterating.
         */
        private set
}
