/*
 * Holds one promotion record that Gson reads from JSON with upper-snake-case keys. Each
 * @field:SerializedName puts the key on the backing field, which Gson reads, so the keys map onto
 * camelCase properties.
 */
package net.sytador.common.data.models.goods

import com.google.gson.annotations.SerializedName

/**
 * All thirteen properties are nullable, so a missing key stays null. Start and end times stay raw
 * strings and are not parsed here. Gson rejects a fractional JSON number for the Int fields.
 */
data class QPromotionInfo(
    @field:SerializedName("PROMOTION_NO")
    val promotionNo: Int?,
    @field:SerializedName("PROMOTION_TYPE")
    val promotionType: String?,
    @field:SerializedName("STICKER_IMG_LINK")
    val stickerImgLink: String?,
    @field:SerializedName("PRICE_TEXT_COLOR")
    val priceTextColor: String?,
    @field:SerializedName("PROMOTION_PRICE")
    val promotionPrice: Double?,
    @field:SerializedName("PROMOTION_PRICE_TEXT")
    val promotionPriceText: String?,
    @field:SerializedName("LABEL_TEXT")
    val labelText: String?,
    @field:SerializedName("LABEL_TEXT_COLOR")
    val labelTextColor: String?,
    @field:SerializedName("START_DT")
    val startDt: String?,
    @field:SerializedName("END_DT")
    val endDt: String?,
    @field:SerializedName("SUPER_POINT")
    val superPoint: Int?,
    @field:SerializedName("POINT_ICON_IMAGE")
    val pointIconImage: String?,
    @field:SerializedName("POINT_TEXT_COLOR")
    val pointTextColor: String?
)
