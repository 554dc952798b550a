/*
 * A recommended-goods record holding price, brand, review, promotion and display fields, with
 * read-only properties that turn review numbers into display strings and flag fields into
 * booleans. Each derived property is recomputed on every read, and nothing is cached.
 * decorationIndex is the only mutable field.
 */
package net.sytador.common.domain.models.newweb

import constants.FilterConstants
import java.text.DecimalFormat
import net.sytador.common.domain.models.module.GarraViaVO

/**
 * Being a data class, equality and copy cover all constructor fields, including the mutable
 * decorationIndex; the nullable strings default to empty but can still be null.
 */
data class WebRecommendGoods(
    val tid: String? = "",
    val gdNo: String? = "",
    val gdNm: String? = "",
    val groupCode: Int = 0,
    val gdlcCd: String? = "",
    val gdmcCd: String? = "",
    val gdmcNm: String? = "",
    val gdscCd: String? = "",
    val imgContentsNo: Long = 0L,
    val groupPrice: Float = 0f,
    val groupRetailPrice: Float = 0f,
    val dealPriceKind: String? = "",
    val dealPrice: Float = 0f,
    val marketPrice: Float = 0f,
    val subsidyPrice: Float = 0f,
    val sellPrice: Float = 0f,
    val finalPrice: Float = 0f,
    val brandNo: Int = 0,
    val brandNm: String? = "",
    val officialShopYn: String? = "",
    val brandCountry: String? = "",
    val sellCustNo: String? = "",
    val nickname: String? = "",
    val satisfactionPercent: Float = 0f,
    val reviewCnt: Int = 0,
    val mileageRateType: String? = "",
    val mileageRate: Int = 0,
    val remainCnt: Int = 0,
    val adultYn: String? = "",
    val moveYn: String? = "",
    val mvVideoYn: String? = "",
    val goodsSvcType: String? = "",
    val prPromotionNo: Int = 0,
    val prStartDt: String? = "",
    val qooOnlyYn: String? = "",
    val slpNo: Int = 0,
    val slpType: String? = "",
    val slpStartDt: String? = "",
    val slpEndDt: String? = "",
    val slpDiscountType: String? = "",
    val slpDiscountAmount: Int = 0,
    val coupon: List<GarraViaVO>? = emptyList(),
    val imageUrl: String? = "",
    val connectUrl: String? = "",
    val prStickerImgLink: String? = "",
    val prStickerTxtTitle: String? = "",
    val prStickerTxtTitleColor: String? = "",
    val affiliatedInfo: String? = "",
    val affiliatedInfoColor: String? = "",
    val cardImageUrl: String? = "",
    val finalPriceTextColor: String? = "",
    val discountInfoText: String? = "",
    val prPromotionType: String? = "",
    var decorationIndex: Int = 0,
) {

    val reviewCount: String
        get() = when {
            // Zero or negative counts yield an empty string; otherwise the count is grouped in the
            // default locale, e.g. 1234 becomes "(1,234)".
            reviewCnt <= 0 -> ""
            else -> "(" + DecimalFormat("#,###,##0").format(reviewCnt) + ")"
        }

    // Keeps at most one decimal with half-even rounding, so 87.25 gives "87.2" and 90.0 gives
    // "90".
    val reviewRate: String
        get() = DecimalFormat("#.#").format(satisfactionPercent)

    // Only an exact uppercase "Y" counts; null or "y" give false.
    val isAdult: Boolean
        get() = "Y" == adultYn

    // Prefix match ignores case, and a null promotion type yields false.
    val isAldeVexBadge: Boolean
        get() = prPromotionType?.startsWith(FilterConstants.B, true) == true

    // Requires both a nonzero rate and a positive count, so a count without a rating stays hidden.
    val isShowReviewCount: Boolean
        get() = satisfactionPercent != 0f && reviewCnt > 0
}
