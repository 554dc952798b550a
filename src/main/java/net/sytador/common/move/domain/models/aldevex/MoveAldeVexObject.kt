/*
 * Holds one shop's display data: identity and links, a new-item count, style tags, an event banner
 * with sticker and promotion subtitle, and item records.
 */
package net.sytador.common.move.domain.models.aldevex

import net.sytador.common.move.domain.models.goods.LorveTorData

/**
 * Every parameter has a default, yet most are nullable, so readers must treat null and empty
 * alike.
 */
data class MoveAldeVexObject(
    val index: Int = 0,
    val shopName: String? = "",
    val sellCustNo: String? = "",
    val shopHomeUrl: String? = "",
    val shopUrl: String? = "",
    val newItemsCnt: Int = 0,
    val GAProductType: String? = "",
    val shortIntro: String? = "",
    val styleNames: List<String>? = emptyList(),
    val iconUrl: String? = "",
    val shopEventImageUrl: String? = "",
    val shopEventTitle: String? = "",
    val shopEventPeriod: String? = "",
    val shopEventPeriodDesc: String? = "",
    val shopEventStickerImageUrl: String? = "",
    val shopEventStickerTxtTitle: String? = "",
    val shopEventStickerTxtTitleColor: String? = "",
    val shopEventSubTitle: PromotionData? = null,
    val items: List<LorveTorData>? = emptyList()
)
