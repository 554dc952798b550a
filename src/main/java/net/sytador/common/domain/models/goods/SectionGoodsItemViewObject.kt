/*
 * Holds one goods item's display data for a list section, and derives from it formatted mileage,
 * point and price strings, Android View visibility constants and log event strings. The price and
 * five visibility results are computed on first read and cached in private vars that are never
 * reset. Those cache vars sit outside the primary constructor, so equals, hashCode and copy ignore
 * them, and copy() starts with empty caches. The mutable constructor vars (cardImageUrl,
 * affiliatedInfo, goodsInfo, prPointTextColor) can change after a cached result was taken.
 */
package net.sytador.common.domain.models.goods

import android.text.TextUtils
import android.view.View
import java.util.Locale
import app.util3.CountParser
import app.util3.PriceFormatter
import net.sytador.common.domain.models.common.PointInfoViewObject
import net.sytador.common.domain.models.common.PromotionType
import net.sytador.common.domain.models.module.GarraViaVO

/**
 * Callers must pass showMileage, showSuperPoint, showSatisfactionPercent, showCountInfo,
 * showDiscountRate, rowNumVisibility, isPromotionBadge and isWelteNorType, because they have no
 * defaults.
 */
data class SectionGoodsItemViewObject constructor(
        val rowNumber: String? = null,
        val title: String? = null,
        val subTitle: String? = null,
        val gdNm: String? = null,
        val gdNo: String? = null,
        val isFreeDelivery: Boolean = false,
        val isConditionalDelivery: Boolean = false,
        val deliveryFee: String? = null,
        private val leftCount: String? = null,
        val overSeeDeliveryYn: String? = null,
        val mileagePrice: String? = "0",
        val satisfactionPercent: String? = null,
        val reviewCount: String? = null,
        val reviewCntStr: String = "",
        val discountRate: String? = null,
        val discountInfoText: String? = null,
        val retailPrice: String? = null,
        val sellPrice: String? = null,
        val finalPrice: String? = null,
        val finalPriceTextColor: String? = null,
        val isAdult: Boolean = false,
        var imageUrl: String? = null,
        val connectUrl: String? = null,
        private val groupPriceNowQty: String? = null,
        var prStickerImgLink: String? = null,
        val prStickerTxtTitle: String? = null,
        val prStickerTxtTitleColor: String? = null,
        val prLabelSticker1: String? = null,
        val prLabelSticker2: String? = null,
        val prLabelPriceText: String? = null,
        private val _dealCardTitle: String? = null,
        private val _dealCardBg: String? = null,
        private val _addCardTitle: String? = null,
        private val _addCardBg: String? = null,
        val eventStiker: String? = null,
        val groupCtg: String? = null,
        val lCtg: String? = null,
        val mCtg: String? = null,
        val sCtg: String? = null,
        val powerRankup: String? = null,
        val discountType: String? = null,
        val promotionName: String? = null,
        val representativeReview: String? = null,
        val priority: String? = null,
        val total_cnt: Int = 0,
        val satisfaction_avg_point: Int = 0,
        val satisfaction_point: Int = 0,
        val prLabelText: String = "",
        val pr_promotion_price: Int = 0,
        val gdmc_cd: String = "",
        val rank_point: Int = 0,
        val dispStartDt: String? = null,
        val dispEndDt: String? = null,
        var cardImageUrl: String = "",
        var affiliatedInfo: String = "",
        var affiliatedInfoColor: String = "",
        var goodsInfo: String = "",
        val countInfo: String = "",
        val countInfoColor: String = "",
        val soldoutYn: String = "",
        val prLabelTextColor: String = "",
        val rankingFluctuation: String = "",
        val cpsYn: String = "N",
        val cpsCampaignNo: Long? = null,
        val cpsCampaignFee: Int? = null,
        val brandCountry: String? = null,
        val prPromotionType: String? = null,
        val promotionType: String? = null,
        val prPointIconImage: String? = "",
        var prPointTextColor: String = "",
        val prSuperPoint: String? = "0",
        val garraVia: List<GarraViaVO>? = listOf(),
        val skuMappingCnt: Int? = 0,
        val goodsSvcType: String? = "",
        val gaProductType: String? = "",
        val goodsTitle: String? = "",

        val showMileage: Boolean,
        val showSuperPoint: Boolean,
        val showSatisfactionPercent: Boolean,
        val showCountInfo: Boolean,

        val satisfactionDivideVisibility: Int? = null,
        val satisfactionVisibility: Int? = null,
        val showDiscountRate: Boolean,
        val discountRateVisibility: Int? = null,
        val rowNumVisibility: Int,
        val prLabelPriceVisibility: Int? = null,
        val isPromotionBadge: Boolean,
        val isWelteNorType: Boolean,
        val topCardTextUrl: String? = "",
        val pointInfoViewObject: PointInfoViewObject? = null,
        val freeDeliveryText: String = "",
        val priceDetailPopupYn: Boolean = false,
        val guaranteeText: String = "",
        val guaranteeTextColor: String = "",
        val guaranteeImageUrl: String = "",
        val guaranteeImageUrlDark: String = "",
        val guaranteeDay: String = "",
        val discountRateTextColor: String = ""
) {

    // Visibility and price values are computed once and cached
    private var affiliatedVisibilityVar: Int? = null
    // A null value means the matching method has not run yet; once set, it is returned unchanged
    // on every later call.
    private var cpsVisibilityVar: Int? = null
    private var goodsInfoVisibilityVar: Int? = null
    private var listUnderVisibilityVar: Int? = null
    private var soldOutVisibilityVar: Int? = null
    // Cache for price; finalPrice is a val, so the cached text cannot go stale.
    private var priceStr: String? = null

    fun isItemState(): Boolean = !TextUtils.isEmpty(gdNo)  //null, empty

    // True as soon as any one of the three guarantee fields is non-empty.
    val isGuarantee: Boolean
        get() = !TextUtils.isEmpty(guaranteeText) || !TextUtils.isEmpty(guaranteeImageUrl) || !TextUtils.isEmpty(guaranteeImageUrlDark)

    // Also true when garraVia holds at least one entry, even if both label texts are empty.
    val labelState: Boolean
        get() = !TextUtils.isEmpty(prLabelSticker1) || !TextUtils.isEmpty(prLabelPriceText) || !garraVia.isNullOrEmpty()

    val isPointVisible: Boolean
        get() = pointInfoViewObject?.isVisible ?: false

    // True when there is free-delivery text, guarantee content or a visible point info object.
    val isVisiblePointOrFreeDeliveryOrGuarantee: Boolean
        get() = !TextUtils.isEmpty(freeDeliveryText) || isGuarantee || isPointVisible

    // Groups thousands with commas in Locale.US, so a parsed 12345 becomes "12,345" whatever the
    // device locale is.
    val mileage: String
        get() = String.format(Locale.US, "%,d", CountParser.parse(mileagePrice))

    val point: String
        get() {
            // Uses the super point when prSuperPoint is set and not "0". Otherwise it falls back
            // to plain mileage, but only when mileage is not already shown on its own.
            return if (!TextUtils.isEmpty(prSuperPoint) && prSuperPoint != "0") {
                // A promotion point type shows only the super point. Other types add mileage and
                // super point together, so "100" and "250" give "350".
                if (PromotionType.from(realPromotionType).isPromotionPointType())
                    String.format(Locale.US, "%,d", CountParser.parse(prSuperPoint))
                else {
                    // Both strings must be plain integers here, because toInt throws on text such
                    // as "1,000", and mileagePrice must not be null.
                    String.format(Locale.US, "%,d", CountParser.parse("${mileagePrice!!.toInt() + prSuperPoint!!.toInt()}"))
                }
            } else if (!showMileage && mileagePrice != "0") {
                mileage
            } else {
                ""
            }
        }

    val price: String
        get() {
            // Formats finalPrice only on the first read and reuses the result after that.
            if (priceStr == null) {
                priceStr = PriceFormatter.format(finalPrice)
            }
            return priceStr!!
        }

    // prPromotionType wins over promotionType when both are set.
    val realPromotionType: String?
        get() = prPromotionType ?: promotionType

    val skuMappingCount: Int
        get() = skuMappingCnt ?: 0

    val superIconImg: String
        get() = prPointIconImage ?: ""
    val superTextColor: String
        get() {
            // Writes "#000000" back into the constructor property on the first read of an empty
            // color, so reading this value changes equals and hashCode afterwards.
            if (prPointTextColor == "") {
                prPointTextColor = "#000000"
            }
            return prPointTextColor
        }

    // Count info is hidden whenever the super point is shown, even when countInfo has text.
    val countInfoVisible: Boolean
        get() = !showSuperPoint && TextUtils.isEmpty(countInfo).not()

    fun affiliatedVisibility(): Int {
        if (affiliatedVisibilityVar == null) {
            // GONE only when both the card image and the affiliated text are empty. Later
            // assignments to these vars are not seen once this has been cached.
            affiliatedVisibilityVar = if (TextUtils.isEmpty(cardImageUrl) && TextUtils.isEmpty(affiliatedInfo)) View.GONE else View.VISIBLE
        }
        return affiliatedVisibilityVar!!
    }

    fun cpsVisibility(): Int {
        if (cpsVisibilityVar == null) {
            // Only "Y" or "y" makes it VISIBLE; null-free default "N" and any other value give
            // GONE.
            cpsVisibilityVar = if (cpsYn == "Y" || cpsYn == "y") View.VISIBLE else View.GONE
        }
        return cpsVisibilityVar!!
    }

    fun goodsInfoVisibility(): Int {
        if (goodsInfoVisibilityVar == null) {
            // Cached on first call, so a later change to goodsInfo does not update the result.
            goodsInfoVisibilityVar = if (!TextUtils.isEmpty(goodsInfo)) View.VISIBLE else View.GONE
        }
        return goodsInfoVisibilityVar!!
    }

    fun listUnderVisibility(): Int {
        if (listUnderVisibilityVar == null) {
            // VISIBLE when at least one of the four show flags is true.
            listUnderVisibilityVar = if (showMileage || showSatisfactionPercent || showCountInfo || showSuperPoint) View.VISIBLE else View.GONE
        }
        return listUnderVisibilityVar!!
    }

    fun soldOutVisibility(lastLoginAdultValue: String): Int {
        if (soldOutVisibilityVar == null) {
            // The result is cached from the first lastLoginAdultValue passed in, so a later call
            // with another value returns the first answer.
            soldOutVisibilityVar = if ((soldoutYn == "Y" || soldoutYn == "y") && !isShowAdult(lastLoginAdultValue)) View.VISIBLE else View.GONE
        }
        return soldOutVisibilityVar!!
    }

    fun isShowAdult(lastLoginAdultValue: String): Boolean {
        // Returns true only for adult items when lastLoginAdultValue is not exactly "Y", so
        // lowercase "y" still counts as not logged in as adult.
        return if (isAdult) {
            return "Y" != lastLoginAdultValue
        } else {
            false
        }
    }

    // Index 3 yields "home_main_oneDayChance_3".
    fun getLogEventValue(index: Int): String {
        return "home_main_oneDayChance_$index"
    }

    fun getLogEventValue(logEventValue: String, index: Int): String {
        // The concatenated text is used as the format pattern itself. It comes back unchanged, as
        // in "tab_" with 2 giving "tab_2", only when it contains no % sequences.
        return String.format(logEventValue + index)
    }

    fun getLogEventValue(page: String, index: Int, logEventValue: String): String {
        // page becomes part of the pattern, so "home", 1, "banner" gives "homebanner_1".
        return String.format(page + "%s_%s", logEventValue, index)
    }
}
