/*
 * Holds one keyword with its link and goods list from JSON, plus an isSelect flag that starts
 * false.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.SectionGoodsItem

class KeywordBestItem {
    @SerializedName("keyword") val keyword: String? = null
    @SerializedName("connect_url") val connectUrl: String? = null
    var isSelect = false
    @SerializedName("goods") var goods: List<SectionGoodsItem>? = null


    /**
     * Joins the prefix and index, so "kw_" with 2 gives "kw_2".
     */
    fun getLogEventValue(logEventValue: String, index: Int): String {
        return String.format(logEventValue + index)
    }
}
