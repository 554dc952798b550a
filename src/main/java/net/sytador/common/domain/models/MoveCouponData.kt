/*
 * Holds one coupon's data and derives display strings from it. Cost text depends on costUnit: "M"
 * formats costPrice as currency, "R" shows costRate as a percent. Usage-condition text combines
 * possiblePrice, purpose and, for rate coupons, limitMaxPrice, using either the companion's fixed
 * templates or Android string resources. Download and expiry flags are changed only by copying
 * through updateCouponData.
 */
package net.sytador.common.domain.models

import android.content.Context
import android.text.TextUtils
import app.util3.PriceFormatter

data class MoveCouponData(
    val sellerShopName: String = "",
    val connectUrl: String = "",
    val fontColor: String = "",
    val downloadColor: String = "",
    val sellerId: String = "",
    val sellerCustNo: String = "",
    val eid: String = "",
    val gEid: Int = 0,
    val eventNm: String = "",
    val eventGroupNm: String = "",
    val eStartDt: String = "",
    val eEndDt: String = "",
    val sellerCustNoEnc: String = "",
    val couponInfoTxt: String = "",
    val winNumPerDay: Int = 0,
    val dcMasterSeqno: Int = 0,
    val couponNm: String = "",
    val couponDiscountTitle: String = "",
    val couponTitle: String = "",
    val couponSubTitle: String = "",
    val costUnit: String = "",
    val costPrice: Int = 0,
    val costRate: Int = 0,
    val couponType: CouponType = CouponType.CARTCOUPON,
    val availableYn: String = "",
    val couponCnt: Int = 0,
    val isCouponPack: Boolean = false,
    val isCartCoupon: Boolean = false,
    val isDownloaded: Boolean = false, // true : 다운로드 완료, false : 다운로드 가능
    val isExpired: Boolean = false, // true : 만료 됨, false : 만료 전
    val couponDate: String = "", // 사용 기간 날짜
    val possiblePrice: Double = 0.0,
    val purpose: String = "",
    val limitMaxPrice: Double = 0.0,
    val usablePeriodType: String = "",
    val costbasisStartDate: String = "",
    val costbasisEndDate: String = "",
    val usablePeriodStartDate: String = "",
    val usablePeriodEndDate: String = "",
    val usablePeriodActivate: Int = 0,
    val usablePeriodDays: Int = 0,
    val periodTimezone: String = "",

    val isPromotionCoupon: Boolean = false, // true : PromotionCoupon, false : Not Promotion.
    val couponPackList: List<MoveCouponData> = emptyList(), // CouponType is CouponPack
    val isDiffCouponPack: Boolean = false, // true : Multi costPrice, false : Single costPrice.
    val shopImg: String = "",

    val couponAllDown: String = "",
    val couponAllDownComplete: String = ""
) {

    val isEnabled: Boolean
        get() {
            // Enabled only while the coupon is neither downloaded nor expired, e.g.
            // downloaded=false and expired=true gives false.
            return !isDownloaded && !isExpired
        }

    fun updateCouponData(isDownloaded: Boolean, isExpired: Boolean): MoveCouponData {
        // Data class copy returns a new instance with the two flags replaced, so the receiver
        // keeps its old flags.
        return copy(isDownloaded = isDownloaded, isExpired = isExpired)
    }

    val costValue: String
        get() = if (costUnit == "M") {
            // Any costUnit other than "M" or "R" yields an empty string, so couponCostValue then
            // shows only the prefix and suffix.
            PriceFormatter.getCurrencyPrice(costPrice)
        } else if (costUnit == "R") {
            "$costRate%"
        } else {
            ""
        }

    val couponCostValue: String
        get() {
            // The prefix marks a pack whose coupons have different amounts, e.g. isDiffCouponPack
            // with costUnit "R" and costRate 10 gives "最大10%割引".
            val diffStr = if (isDiffCouponPack) {
                "最大"
            } else ""
            val costValue = costValue
            return "$diffStr${costValue}割引"
        }

    val couponCntStr: String get() = runCatching { "${couponCnt}枚" }.getOrElse { "" }

    val possiblePriceStr: String get() = getPossiblePrice(description, limitPriceDesc)
    val possiblePriceText: String get() = getPossiblePriceText(description, limitPriceDesc)
    private fun getPossiblePriceText(descStr: String, limitPriceDesc: String): String {
        // possiblePrice is truncated to a whole number before formatting, then the description is
        // appended.
        var result = PriceFormatter.getCurrencyPrice(possiblePrice.toLong()) + descStr
        // The cap is appended only for rate coupons with a positive limitMaxPrice, filling the
        // template's %s with the formatted cap.
        if ("R" == costUnit && limitMaxPrice > 0) {
            val limitPriceDesc = String.format(limitPriceDesc, PriceFormatter.getCurrencyPrice(limitMaxPrice.toLong()))
            result += " $limitPriceDesc"
        }
        return result
    }

    // Variant that takes the description and cap template from string resources; the cap resource
    // receives the formatted price through %s.
    fun getPossiblePrice(context: Context, descStrId: Int, limitPriceDescId: Int): String {
        val descStr = context.getString(descStrId)
        val limitPriceDesc = context.getString(limitPriceDescId)
        return getPossiblePrice(descStr, limitPriceDesc)
    }

    private fun getPossiblePrice(descStr: String, limitPriceDesc: String): String {
        // A pack with a purpose shows only the purpose; with no purpose only the price text is
        // shown; otherwise purpose and price text are joined by a newline.
        return if (TextUtils.isEmpty(purpose).not() && isCouponPack) {
            purpose
        } else {
            val priceText = getPossiblePriceText(descStr, limitPriceDesc)
            if (TextUtils.isEmpty(purpose)) priceText else {
                """$purpose
                    |$priceText
                """.trimMargin()
            }
        }
    }

    companion object {
        private const val description = "以上購入で使用可能"
        private const val limitPriceDesc = "(最大%s)"
    }
}
