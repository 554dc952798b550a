package net.sytador.common.data.models.module

import net.sytador.common.data.models.goods.SectionGoodsItem
import o4.c_2

class BeautyTimeSaleItem {
    @c_2("TimeSale")
    var timeSaleData: List<SectionGoodsItem>? = null
        private set

    /**
     * Unlike timeSaleData, this has a public setter, so any caller can overwrite it.
     */
    @c_2("TimeSaleFinishTime")
    var timeSaleFinishTime: String? = null
}
