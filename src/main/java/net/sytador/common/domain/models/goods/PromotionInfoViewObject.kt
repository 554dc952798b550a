/*
 * Holds one promotion's display values, such as price text, colors and point icon, as read-only
 * fields, with start and end kept as strings.
 */
package net.sytador.common.domain.models.goods

/**
 * As a data class, equality compares all twelve fields.
 */
data class PromotionInfoViewObject(
    val promotionNo: Int,
    val promotionType: String,
    val stickerImgLink: String,
    val priceTextColor: String,
    val promotionPrice: Double,
    val promotionPriceText: String,
    val labelText: String,
    val startDt: String,
    val endDt: String,
    val superPoint: Int,
    val pointIconImage: String,    // 아이콘 이미지
    val pointTextColor: String     // 텍스트 색상
)
