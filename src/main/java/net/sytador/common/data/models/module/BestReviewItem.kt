/*
 * Gson wrapper for a review goods list under key d; it stays null if the key is absent.
 */
package net.sytador.common.data.models.module

import net.sytador.common.data.models.goods.SectionGoodsItem
import com.google.gson.annotations.SerializedName

class BestReviewItem {
    @SerializedName("d")
    var d: List<SectionGoodsItem>? = null
        private set
}
