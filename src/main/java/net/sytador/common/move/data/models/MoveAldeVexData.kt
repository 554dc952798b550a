/*
 * Gson model for a shop's profile: name, customer number, links, style names, new-item count,
 * icon, and event banner and sticker texts. It also carries a promotion subtitle and a list of
 * section items. Each property maps to the JSON key of the same spelling through SerializedName.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.goods.MoveSectionItem

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and Gson starts from
 * these defaults: an absent key keeps "", 0, an empty list or null. A key sent as JSON null still
 * replaces the default with null, so any nullable field can be null after parsing.
 */
data class MoveAldeVexData(
        @SerializedName("shopName")
        val shopName: String? = "",
        @SerializedName("sellCustNo")
        val sellCustNo: String? = "",
        @SerializedName("shopHomeUrl")
        val shopHomeUrl: String? = "",
        @SerializedName("shopUrl")
        val shopUrl: String? = "",
        @SerializedName("newItemsCnt")
        val newItemsCnt: Int = 0,
        @SerializedName("GAProductType")
        val GAProductType: String? = "",
        @SerializedName("shortIntro")
        val shortIntro: String? = "",
        @SerializedName("styleNames")
        val styleNames: List<String>? = emptyList(),
        @SerializedName("iconUrl")
        val iconUrl: String? = "",
        @SerializedName("shopEventImageUrl")
        val shopEventImageUrl: String? = "",
        @SerializedName("shopEventTitle")
        val shopEventTitle: String? = "",
        @SerializedName("shopEventPeriod")
        val shopEventPeriod: String? = "",
        @SerializedName("shopEventPeriodDesc")
        val shopEventPeriodDesc: String? = "",
        @SerializedName("shopEventStickerImageUrl")
        val shopEventStickerImageUrl: String? = "",
        @SerializedName("shopEventStickerTxtTitle")
        val shopEventStickerTxtTitle: String? = "",
        @SerializedName("shopEventStickerTxtTitleColor")
        val shopEventStickerTxtTitleColor: String? = "",
        @SerializedName("shopEventSubTitle")
        val shopEventSubTitle: PromotionItem? = null,
        @SerializedName("items")
        val items: List<MoveSectionItem>? = emptyList(),
)
