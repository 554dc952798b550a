/*
 * Holds one shop entry as Gson reads it from JSON: the shop's name, links and icon, a count of new
 * items, style names, an event banner and sticker, a short intro, its listed items, an official
 * flag, a promotion and coupon info.
 */
package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson keeps those defaults when a key is missing. A key sent as
 * JSON null still gives null. The key newItemsCnt fills newItemCnt, and items fills
 * moveSectionItems.
 */
data class PelraDorItemSection(

        @SerializedName("shopName") val shopName: String? = "",
        @SerializedName("sellCustNo") val sellCustNo: String? = "",
        @SerializedName("shopUrl") val shopUrl: String? = "",
        @SerializedName("shopHomeUrl") val shopHomeUrl: String? = "",
        @SerializedName("newItemsCnt") val newItemCnt: Int? = 0,
        @SerializedName("styleNames") val styleNames: List<String>? = emptyList(),
        @SerializedName("iconUrl") val iconUrl: String? = "",

        @SerializedName("shopEventImageUrl") val shopEventImageUrl: String? = "",
        @SerializedName("shopEventTitle") val shopEventTitle: String? = "",
        @SerializedName("shopEventPeriod") val shopEventPeriod: String? = "",

        @SerializedName("shopEventStickerImageUrl") val shopEventStickerImageUrl: String? = "",
        @SerializedName("shopEventStickerTxtTitle") val shopEventStickerTxtTitle: String? = "",
        @SerializedName("shopEventStickerTxtTitleColor") val shopEventStickerTxtTitleColor: String? = "",

        @SerializedName("shortIntro") val shortIntro: String? = "",
        @SerializedName("items") val moveSectionItems: List<MoveSectionItem>? = emptyList(),

        @SerializedName("officialYn") val officialYn: String? = "",
        @SerializedName("promotion") val promotion: PromotionItem? = null,
        @SerializedName("shopCouponInfo") val shopCouponInfo: PelraDorCouponInfo? = null
)
