/*
 * Holds one interest-list entry's display data and derives view state from it: sold-out visibility
 * gated by adult masking, a one-decimal review score, option-count and guarantee flags, and log
 * labels. Equality compares code, viewedDt and type, while the hash uses only code, so entries
 * differing only in view date share a hash but stay distinct.
 */
package net.sytador.common.domain.models.interest

import android.text.TextUtils
import android.view.View
import constants.FilterConstants
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Objects
import net.sytador.common.domain.models.common.PointInfoViewObject
import net.sytador.common.domain.models.module.GarraViaVO

data class InterestItemListViewObject(
    val seq: Int,
    val code: String? = "",
    val title: String? = "",
    val type: String? = "T",
    val finalPrice: String? = "",
    val finalPriceText: String? = "",
    val finalPriceTextColor: String? = "",
    val isAdult: Boolean = false,
    val connectUrl: String? = "",
    val url: String? = "",
    val prStickerImgLink: String? = "",//스티커이미지link
    val prPromotionType: String? = "",
    val prStickerTxtTitle: String? = "",
    val prStickerTxtTitleColor: String? = "",
    val garraVia: MutableList<GarraViaVO?>? = ArrayList(),
    val prLabelPriceText: String = "",
    val prLabelTextColor: String? = "",
    val goodsSvcType: String? = "",
    val skuMappingCnt: String? = "0",
    val discountInfoText: String? = "",
    val discountRate: String? = "",
    val mileagePrice: String? = "0",
    val prSuperPoint: String? = "0",
    val prPointIconImage: String? = "",
    val prPointTextColor: String? = "",
    val soldOutYn: String? = "",
    var isValid: String? = "N",
    var groupCtg: String = "",
    var lCtg: String = "",
    var mCtg: String = "",
    var sCtg: String = "",
    var brandCountry: String = "",
    var reviewCount: String = "0",
    var reviewPoint: String = "0",
    val viewedDt: String? = "",
    val tid: String = "",
    var height: Float = 0f,
    val showPoint: Boolean = false,
    val showMileage: Boolean = false,
    val pointInfoViewObject: PointInfoViewObject? = null,
    /** 가격 상세 팝업에 대한 permission 정보  */
    val priceDetailPopupYn: Boolean = false,
    val guaranteeText: String = "",
    val guaranteeTextColor: String = "",
    val guaranteeImageUrl: String = "",
    val guaranteeImageUrlDark: String = "",
    val guaranteeDay: String = ""
) {

    // Returns true only when the item is adult-only and the login value is not exactly "Y"; a null
    // login value also masks.
    private fun isShowAdult(lastLoginAdultValue: String?): Boolean {
        return if (this.isAdult) "Y" != lastLoginAdultValue else false
    }

    // Hidden unless the item is sold out and not masked as adult content
    fun soldOutVisibility(lastLoginAdultValue: String): Int {
        // Example: soldOutYn "Y" with isAdult false gives VISIBLE, but "Y" with isAdult true and
        // login value "N" gives GONE.
        return if ((soldOutYn != "Y" && soldOutYn != "y") || isShowAdult(lastLoginAdultValue)) View.GONE else View.VISIBLE
    }

    fun isShowReviewCount(): Boolean {
        return if (TextUtils.isEmpty(reviewPoint)) {
            false
        } else {
            // Uses the rounded value, so a raw "0.04" becomes 0.0 and hides the count, while
            // "0.05" becomes 0.1 and shows it.
            convertReviewPoint().toDouble() > 0
        }
    }

    fun convertReviewPoint(): String {
        // Text that is not a number falls back to 0.0. The double's binary value is rounded, so
        // 4.25 gives 4.3 but 4.35, stored as 4.3499…, gives 4.3.
        return BigDecimal(reviewPoint.toDoubleOrNull() ?: 0.0).setScale(
            1, RoundingMode.HALF_UP
        ).toString()
    }

    val isPromotionBadge: Boolean
        get() = prPromotionType == FilterConstants.PROMOTION_BADGE

    fun hasSkuMappingCnt(): Boolean {
        if (!TextUtils.isEmpty(skuMappingCnt)) {
            // Only a count of 2 or more returns true. Text that is not an integer, such as "1.0",
            // makes parseInt throw.
            val optionCount = Integer.parseInt(
                skuMappingCnt ?: "1"
            )
            return optionCount > 1
        }

        return false
    }

    // True when the guarantee text or either image URL, light or dark, is non-empty; guaranteeDay
    // and the text color are not checked.
    val isGuarantee: Boolean
        get() = !TextUtils.isEmpty(guaranteeText) || !TextUtils.isEmpty(guaranteeImageUrl) || !TextUtils.isEmpty(
            guaranteeImageUrlDark
        )

    // Concatenates prefix and index, so "click_" and 3 give "click_3". The joined string is used
    // as the format pattern, so any '%' in the prefix is read as a format specifier.
    fun getLogEventValue(logEventValue: String, index: Int): String =
        String.format(logEventValue + index)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (javaClass != other.javaClass) {
            return false
        }
        val item = other as InterestItemListViewObject

        // Two null codes count as a match, and the same holds for viewedDt below.
        if (code == null) {
            if (item.code != null) return false
        } else if (code != item.code)
            return false

        if (viewedDt == null) {
            if (item.viewedDt != null) return false
        } else if (viewedDt != item.viewedDt)
            return false

        // type takes part in equality but not in hashCode.
        return type == item.type
    }

    override fun hashCode(): Int {
        // Hashes only code, which equal objects always share, so the hash stays consistent with
        // equals.
        return Objects.hash(code)
    }
}
