/*
 * Holds one catalogue entry's display data as immutable strings and numbers, most of them nullable
 * and defaulting to empty, and derives a price label and two badge flags from them.
 */
package net.sytador.common.domain.models.goods

import constants.FilterConstants
import app.util3.PriceFormatter

/**
 * Counts and prices arrive as strings, so each derived value parses or compares them when read,
 * not when the object is built.
 */
data class CatalogViewObject(
        val catalogueNo: String? = "",
        val catalogueNm: String? = "",
        val mainImg: String? = "",
        val finalPrice: String? = "",
        val brandNo: String? = "",
        val brandNm: String? = "",
        val promotionNo: String? = "",
        val goodsCnt: String? = "",
        val officialShopYn: String? = "",
        val deliveryFreeYn: String? = "",
        val gdlcCd: String? = "",
        val gdlcNm: String? = "",
        val gdmcCd: String? = "",
        val gdmcNm: String? = "",
        val gdscCd: String? = "",
        val gdscNm: String? = "",
        val satisfactionPer: String? = "",
        val reviewCnt: String? = "",
        val prStickerImgLink: String? = "",
        val prLabelSticker1: String? = "",
        val prLabelSticker2: String? = "",
        val prLabelText: String? = "",
        val prPromotionType: String? = "",
        val prPointIconImage: String? = "",
        val prPointTextColor: String? = "",
        val prSuperPoint: Int = 0,
        val qooOnlyYn: String? = "",
        val megaLowestYn: String? = "",
        val megaLowestPrice: String? = "",
        val soldOutYN: String? = "",
        val megaItemIncludeYN: String? = "",
        val connectUrl: String? = "",
        val markType: String? = "",
        val catalogTagType: Int = 0,
        val catalogTagImgLink: String? = "",
        val megaDebutYn: String? = "",
        val megaDebutNo: Int = 0,
        val priceType: String? = "",
        val catalogPosition: String? = ""
) {

    // If goodsCnt is null or not a number, it counts as 0 and no suffix is added. For example, "3"
    // gives the formatted price followed by "~", and "1" gives the price alone.
    fun getCatalogPrice(): String {
        var catalogPrice = PriceFormatter.formatPrice(finalPrice)
        val goodsCnt = goodsCnt?.toIntOrNull() ?: 0
        // A catalogue with several goods shows the price as a lower bound
        if (goodsCnt > 1)
            catalogPrice += "~"
        return catalogPrice
    }

    // The match is case-sensitive, and a null markType gives false.
    val hasPrMark: Boolean
        get() = "PR" == markType

    // The match ignores case, and a null prPromotionType gives false.
    val isAldeVexBadge: Boolean
        get() = prPromotionType?.equals(FilterConstants.SELLER_PROMOTION_TYPE, true) ?: false

}
