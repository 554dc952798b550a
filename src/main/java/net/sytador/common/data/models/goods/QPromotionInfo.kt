package net.sytador.common.data.models.goods

import o4.c_2

/**
 * Every field is nullable, and startDt and endDt stay plain strings, so no date parsing or
 * start-before-end check happens in this class; callers must handle missing or malformed values.
 */
data class QPromotionInfo(
    @field:c_2("PROMOTION_NO")
    val promotionNo: Int?,
    @field:c_2("PROMOTION_TYPE")
    val promotionType: String?,
    @field:c_2("STICKER_IMG_LINK")
    val stickerImgLink: String?,
    @field:c_2("PRICE_TEXT_COLOR")
    val priceTextColor: String?,
    @field:c_2("PROMOTION_PRICE")
    val promotionPrice: Double?,
    @field:c_2("PROMOTION_PRICE_TEXT")
    val promotionPriceText: String?,
    @field:c_2("LABEL_TEXT")
    val labelText: String?,
    @field:c_2("LABEL_TEXT_COLOR")
    val labelTextColor: String?,
    @field:c_2("START_DT")
    val startDt: String?,
    @field:c_2("END_DT")
    val endDt: String?,
    @field:c_2("SUPER_POINT")
    val superPoint: Int?,
    @field:c_2("POINT_ICON_IMAGE")
    val pointIconImage: String?,
    @field:c_2("POINT_TEXT_COLOR")
    val pointTextColor: String?
)
