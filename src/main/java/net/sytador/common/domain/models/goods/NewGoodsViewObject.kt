/*
 * Holds the display fields for one goods item, most of them plain values with empty-string, zero
 * or false defaults. Two values are derived in the class body from the review fields: a bracketed
 * rating text and a check for whether the review count should be shown.
 */
package net.sytador.common.domain.models.goods

import net.sytador.common.domain.models.common.PointInfoViewObject
import net.sytador.common.domain.models.module.GarraViaVO

/**
 * Parameters without defaults must be passed by every caller. The data-class equals, hashCode and
 * copy use only the constructor parameters, so reviewRatingText is not compared but is rebuilt by
 * copy from the new reviewText.
 */
data class NewGoodsViewObject(
        val gdNo: String = "",
        val gdNm: String = "",
        val finalPrice: Double = 0.0,
        val connectUrl: String = "",
        val imgContentsNo: Long = 0,
        val imageUrl: String = "",
        val isAdult: Boolean = false,
        val soldOutYN: String = "",
        val brandCountry: String = "",
        val tid: String = "",
        val groupCode: Any = "",
        val gdlcCd: String,
        val gdmcCd: String,
        val gdscCd: String,
        val reviewPoint: String,
        val reviewCount: Int,
        val reviewText: String,
        val reviewFormatText: String = reviewText,
        val mileageRateType: String,
        val mileagePrice: Double,
        val qooOnlyYn: String,
        val garraVia: List<GarraViaVO>,
        val isFreeDelivery: Boolean,
        val freeDeliveryText: String,
        val GAProductType: String,
        val ranking: Int = 0,
        val skuMappingCnt: Int = 0,
        val goodsSvcType: String? = "",
        val decorationIndex: Int = 0,
        val pointInfoViewObject: PointInfoViewObject? = null,
        val brandInfo: BrandInfoViewObject? = null,
        val priceDetailPopupYn: Boolean = false,

        val guaranteeText: String = "",
        val guaranteeTextColor: String = "",
        val guaranteeImageUrl: String = "",
        val guaranteeImageUrlDark: String = "",
        val guaranteeDay: String = "",
        val isGuarantee: Boolean = false,
        val isAldeVexBadge: Boolean = false,
        val isMegawari: Boolean,
        val prStickerImgLink: String,
        val goodsPriceColor: String,
        val goodsPrice: String,
        val goodsDiscountInfoTextForWelteNor: String?,
        val goodsDiscountInfoText: String,
        val showPoint: Boolean,
        val promotionType: String,
        val labelTextColor: String,
) {
    // Computed once at construction, so an empty reviewText never gives a bare "()". For example,
    // "4.5" becomes "(4.5)".
    val reviewRatingText: String = if (reviewText.isEmpty()) "" else "($reviewText)"

    fun isShowReviewCount(): Boolean{
        // Both checks must hold. For example, reviewPoint "4.8" with reviewCount 0 gives false,
        // and a negative count also gives false.
        return reviewPoint.isNotEmpty() && reviewCount > 0
    }
}
