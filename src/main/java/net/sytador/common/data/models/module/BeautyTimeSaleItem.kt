/*
 * Time-sale payload pairing a list of section goods with a finish time kept as a raw string.
 */
package net.sytador.common.data.models.module

import net.sytador.common.data.models.goods.SectionGoodsItem
import com.google.gson.annotations.SerializedName

class BeautyTimeSaleItem {
    @SerializedName("TimeSale")
    var timeSaleData: List<SectionGoodsItem>? = null
        private set

    /**
     * Unlike the list, this has a public setter.
     */
    @SerializedName("TimeSaleFinishTime")
    var timeSaleFinishTime: String? = null
}
