/*
 * Holds one entry of a recent-history list as a data class. Most fields are read-only, but index,
 * viewedDt, the edit, selection and last flags, and viewType can be changed in place. The price
 * property chooses display text from the parsed finalPrice, and isEmptyImage checks imageUrl
 * against a fixed path.
 */
package net.sytador.common.domain.models.recent

import net.sytador.common.data.models.recent.RecentHistoryViewType
import net.sytador.common.domain.models.module.GarraViaVO
import util.toPriceDouble

data class RecentHistoryItemViewObject(
    var index: Int = 0,
    val itemType: String = "",
    val itemCode: String = "",
    val title: String = "",
    val connectUrl: String = "",
    val imageUrl: String = "",
    val finalPriceText: String = "",
    val finalPriceTextColor: String = "",
    val finalPrice: String = "",
    val moveYn: Boolean = false,
    val isAdult: Boolean = false,
    val soldOutYn: Boolean = false,
    val prPromotionNO: Int = 0,
    val prStickerImgLink: String = "",
    val moveStickerImgLink: String = "",
    val gdlcCd: String = "",
    val gdmcCd: String = "",
    val gdscCd: String = "",
    val groupCode: String = "",
    val encCpsInfo: String = "",
    val cpsYn: String = "",
    val campaignNo: Int = 0,
    val cpsFeeRate: Int = 0,
    val prevProductList: String = "",
    var viewedDt: String = "",
    val prPromotionType: String = "",
    val prPointIconImage: String = "",
    val prPointTextColor: String = "",
    val prSuperPoint: Int = 0,
    val garraVia: List<GarraViaVO> = emptyList(),
    val skuMappingCnt: Int = 0,
    val goodsSvcType: String = "",
    val brandCountry: String = "",
    var isEdit: Boolean = false,
    var isSelected: Boolean = false,
    var isLast: Boolean = false,
    var viewType: RecentHistoryViewType = RecentHistoryViewType.ITEM
) {
    /**
     * A finalPrice that parses to zero or more, such as "1200", shows finalPriceText. A negative
     * value returns the fixed literal instead.
     */
    val price: String
        get() = if (finalPrice.toPriceDouble() >= 0.0) finalPriceText else "\u54c1\u5207\u308c"

    fun isEmptyImage(): Boolean {
        // This is a substring test, so a URL with a scheme prefix or a query suffix around this
        // path still counts as empty.
        return imageUrl.contains("gd.images.example/li/728/640/5139640728.g_300-w-st_g.jpg")
    }

    /**
     * isSelected is a constructor property, so changing it also changes this object's equals and
     * hashCode results.
     */
    fun selectItem(isSelected: Boolean) {
        this.isSelected = isSelected
    }
}
