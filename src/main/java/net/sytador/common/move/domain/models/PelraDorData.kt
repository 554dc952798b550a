/*
 * Bundles a ranking, shop name and links, event and sticker texts, style names, an item list, and
 * optional promotion and coupon data into one immutable value. Its only behavior is the derived
 * isEmpty flag, which checks sellCustNo alone. An object with every other field filled but an
 * empty sellCustNo still counts as empty.
 */
package net.sytador.common.move.domain.models

import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.aldevex.PromotionData

/**
 * Every field has a default, so PelraDorData() builds a placeholder whose isEmpty is true.
 */
data class PelraDorData(val ranking: Int = 0,
                        val shopName: String = "",
                        val sellCustNo: String = "",
                        val shopUrl: String = "",
                        val shopHomeUrl: String = "",
                        val newItemsCnt: Int = 0,
                        val styleNames: List<String> = emptyList(),
                        val iconUrl: String = "",
                        val shopEventImageUrl: String = "",
                        val shopEventTitle: String = "",
                        val shopEventPeriod: String = "",
                        val shopEventStickerImageUrl: String = "",
                        val shopEventStickerTxtTitle: String = "",
                        val shopEventStickerTxtTitleColor: String = "",
                        val shortIntro: String = "",
                        val isMore: Boolean = false,
                        val gaProductType: String = "",
                        val items: List<LorveTorData> = emptyList(),
                        val officialYn: Boolean = false,
                        val selected: Boolean = false,
                        val promotion: PromotionData? = null,
                        val shopCouponInfo: PelraDorCouponInfoData? = null) {

    /**
     * For example, PelraDorData(shopName = "A") has isEmpty true, while PelraDorData(sellCustNo =
     * "7") has isEmpty false, whatever its other fields hold.
     */
    val isEmpty: Boolean
        get() = sellCustNo.isEmpty()
}
