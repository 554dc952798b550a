/*
 * Holds one wished goods entry as an immutable value with display, price, sticker, promotion and
 * CPS fields, plus a derived promotion-badge flag.
 */
package net.sytador.common.domain.models.wish

import constants.FilterConstants
import net.sytador.common.domain.models.module.GarraViaVO

/**
 * Every constructor parameter has a default, so instances can be built from partial data; most
 * strings are nullable but default to empty strings, while goodsSvcType cannot be null.
 */
data class WishGoods(val itemType: String? = "",
                     val itemCode: String? = "", val title: String? = "", val connectUrl: String? = "", val imageUrl: String? = "",
                     val finalPrice: Int = 0, val finalPriceText: String? = "", val finalPriceTextColor: String? = "", val moveYn: String? = "",
                     val prevProductList: String? = "", val adultYn: String? = "", val soldOutYn: String? = "",
                     val prPromotionNo: Int = 0, val prStickerImgLink: String? = "", val prStickerTxtTitle: String? = "",
                     val prStickerTxtTitleColor: String? = "", val moveStickerImgLink: String? = "",
                     val garraVia: List<GarraViaVO>? = emptyList(),
                     val encCpsInfo: String? = "", val cpsYn: String? = "", val campaignNo: Int = 0, val cpsFeeRate: Int = 0,
                     val prPromotionType: String? = "", val skuMappingCnt: Int? = 0, val goodsSvcType: String = "",
                     val groupId: Int = 0, val catalogTagImgLink: String? = "") {

    /**
     * Computed on each read from prPromotionType, matching FilterConstants.PROMOTION_BADGE
     * regardless of letter case; a null type gives false, and being outside the constructor it
     * takes no part in equals, hashCode or copy.
     */
    val isPromotionBadge: Boolean
        get() = prPromotionType?.equals(FilterConstants.PROMOTION_BADGE, ignoreCase = true) ?: false
}
