package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * Every field is declared nullable and also given a default, so readers still need null checks.
 * The defaults ("", 0, empty list, null) apply only when a constructor argument is omitted. An
 * explicit null passed in stays null.
 */
data class PelraDorItemSection(

        @c_2("shopName") val shopName: String? = "",
        @c_2("sellCustNo") val sellCustNo: String? = "",
        @c_2("shopUrl") val shopUrl: String? = "",
        @c_2("shopHomeUrl") val shopHomeUrl: String? = "",
        @c_2("newItemsCnt") val newItemCnt: Int? = 0,
        @c_2("styleNames") val styleNames: List<String>? = emptyList(),
        @c_2("iconUrl") val iconUrl: String? = "",

        @c_2("shopEventImageUrl") val shopEventImageUrl: String? = "",
        @c_2("shopEventTitle") val shopEventTitle: String? = "",
        @c_2("shopEventPeriod") val shopEventPeriod: String? = "",

        @c_2("shopEventStickerImageUrl") val shopEventStickerImageUrl: String? = "",
        @c_2("shopEventStickerTxtTitle") val shopEventStickerTxtTitle: String? = "",
        @c_2("shopEventStickerTxtTitleColor") val shopEventStickerTxtTitleColor: String? = "",

        @c_2("shortIntro") val shortIntro: String? = "",
        @c_2("items") val moveSectionItems: List<MoveSectionItem>? = emptyList(),

        @c_2("officialYn") val officialYn: String? = "",
        @c_2("promotion") val promotion: PromotionItem? = null,
        @c_2("shopCouponInfo") val shopCouponInfo: PelraDorCouponInfo? = null
)
