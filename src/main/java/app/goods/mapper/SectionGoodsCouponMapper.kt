/*
 * Turns SectionGoodsItem data models into SectionGoodsItemViewObject instances for display, and
 * converts coupon labels between GarraVia and GarraViaVO in both directions. Each list method maps
 * element by element with Kotlin's map, so order is kept and a null list gives null rather than an
 * empty list. toViewObject drives the rest: it formats the sell price and review count, converts
 * the full label list with toGarraViaVOs, asks PointInfoMapper for point info and derives show
 * flags and View visibility constants from the raw strings. The object holds no state, and
 * SectionGoodsItemMapper reuses its formatReviewCount and toGarraViaVOsLimited.
 */
package app.goods.mapper

import android.text.TextUtils
import android.view.View
import java.util.Locale
import app.util3.PriceFormatter
import app.util3.CountParser
import net.sytador.common.data.models.GarraVia
import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.module.GarraViaVO

object SectionGoodsCouponMapper {
    /**
     * Returns a bracketed, comma-grouped count, or an empty string when the input is null or empty
     * or parses to 0 or -1. Locale.US fixes the grouping separator to a comma whatever the device
     * locale, so a parse result of 52000 gives "(52,000)".
     */
    fun formatReviewCount(reviewCount: String?): String {
        var reviewCountText = ""
        if (!reviewCount.isNullOrEmpty()) {
            val goodsCount: Int = CountParser.parseCount(reviewCount)
            // A result of -1 or 0 leaves the empty string in place, so nothing is shown for
            // either.
            if (goodsCount != -1 && goodsCount != 0) {
                // Counts above 999999 get a fixed capped label: 1000000 gives "(999,999+)", while
                // 999999 itself still goes through format as "(999,999)".
                reviewCountText = if (goodsCount > 999999) "(999,999+)" else String.format(Locale.US, "(%,d)", goodsCount)
            }
        }
        return reviewCountText
    }

    /**
     * Inverse of toGarraViaVOs. A null list stays null and the order is kept.
     */
    fun toCouponLabels(list: List<GarraViaVO>?): List<GarraVia>? {
        return list?.map { vo -> toGarraVia(vo) }
    }

    /**
     * Forward direction of toCouponLabels: each GarraVia becomes one GarraViaVO through
     * toGarraViaVO.
     */
    fun toGarraViaVOs(list: List<GarraVia>?): List<GarraViaVO>? {
        return list?.map { label -> toGarraViaVO(label) }
    }

    /**
     * Maps the whole list first and then keeps at most limit entries from the front. With three
     * labels and limit 1 only the first label's VO remains, a limit larger than the list keeps
     * every entry, and a null limit means no cap.
     */
    fun toGarraViaVOsLimited(list: List<GarraVia>?, limit: Int?): List<GarraViaVO>? {
        var mapped = list?.map { label -> toGarraViaVO(label) }
        if (limit != null) {
            // take(0) yields an empty list, and a negative limit makes take throw
            // IllegalArgumentException.
            mapped = mapped?.take(limit)
        }
        return mapped
    }

    fun toViewObjectsFromAny(obj: Any?): List<SectionGoodsItemViewObject>? {
        // Element types are erased at runtime, so as? checks only that obj is a List. A null or
        // non-List value returns null here, and elements are first read as SectionGoodsItem inside
        // toViewObject.
        val list = obj as? List<SectionGoodsItem> ?: return null
        return toViewObjects(list)
    }

    fun toGarraVia(vo: GarraViaVO): GarraVia {
        return GarraVia(vo.title, vo.shortTitle, vo.color, vo.bgColor)
    }

    /**
     * Null in, null out; otherwise one view object per item in the same order, each built by
     * toViewObject.
     */
    fun toViewObjects(list: List<SectionGoodsItem>?): List<SectionGoodsItemViewObject>? {
        return list?.map { item -> toViewObject(item) }
    }

    fun toGarraViaVO(label: GarraVia): GarraViaVO {
        // The arguments are positional and follow the same field order as toGarraVia. Keep both
        // methods in step with their constructors.
        return GarraViaVO(label.title, label.shortTitle, label.color, label.bgColor)
    }

    /**
     * Unlike SectionGoodsItemMapper.toViewObject, this formats the sell price, keeps every coupon
     * label and also passes the CPS campaign, free-delivery text, price-popup, guarantee and
     * discount-colour fields.
     */
    fun toViewObject(item: SectionGoodsItem): SectionGoodsItemViewObject {
        var sellPrice: String? = item.sellPrice
        if (sellPrice != null) {
            // Only the exact strings "", "0" and "0.0" count as no price and become null. Any
            // other value, such as "12000", goes through PriceFormatter.format, and a null
            // sellPrice stays null without reaching the formatter.
            sellPrice = if (sellPrice.isNotEmpty() && "0" != sellPrice && "0.0" != sellPrice) PriceFormatter.format(sellPrice) else null
        }

        // These values are copied into locals and passed to the view object unchanged.
        val representativeReview = item.representativeReview
        val priority = item.priority
        val total_cnt = item.total_cnt
        val satisfaction_avg_point = item.satisfaction_avg_point
        val satisfaction_point = item.satisfaction_point
        // From here down, nullable text fields default to an empty string, so the view object gets
        // "" instead of null for them.
        val prLabelText: String = item.prLabelText ?: ""
        val pr_promotion_price = item.pr_promotion_price
        val gdmc_cd = item.gdmc_cd
        val rank_point = item.rank_point
        val dispStartDt = item.dispStartDt
        val dispEndDt = item.dispEndDt
        val cardImageUrl: String = item.cardImageUrl ?: ""
        val affiliatedInfo: String = item.affiliatedInfo ?: ""
        val affiliatedInfoColor: String = item.affiliatedInfoColor ?: ""
        val goodsInfo: String = item.goodsInfo ?: ""
        val countInfo: String = item.countInfo ?: ""
        val countInfoColor: String = item.countInfoColor ?: ""
        val soldoutYn: String = item.soldoutYn ?: ""
        val prLabelTextColor: String = item.prLabelTextColor ?: ""
        val rankingFluctuation: String = item.rankingFluctuation ?: ""
        val cpsYn: String = item.cpsYn ?: ""
        val freeDeliveryText: String = item.freeDeliveryText ?: ""
        val guaranteeText: String = item.guaranteeText ?: ""
        val guaranteeTextColor: String = item.guaranteeTextColor ?: ""
        val guaranteeImageUrl: String = item.guaranteeImageUrl ?: ""
        val guaranteeImageUrlDark: String = item.guaranteeImageUrlDark ?: ""
        val guaranteeDay: String = item.guaranteeDay ?: ""
        val discountRateTextColor: String = item.discountRateTextColor ?: ""
        // showMileage requires an empty prPointIconImage and showSuperPoint a non-empty one, so
        // the two are never both true. satisfactionVisibility is VISIBLE for any non-empty
        // satisfactionPercent, including "0", while showSatisfactionPercent is false for "0". The
        // divider needs both satisfactionPercent and goodsInfo to be non-empty. priceDetailPopupYn
        // becomes true only for "Y", and rowNumVisibility and prLabelPriceVisibility depend only
        // on whether getRowNumber() and prLabelPriceText are empty.
        return SectionGoodsItemViewObject(
            rowNumber = item.getRowNumber(),
            title = item.title,
            subTitle = item.subTitle,
            gdNm = item.gdNm,
            gdNo = item.gdNo,
            isFreeDelivery = item.isFreeDelivery(),
            isConditionalDelivery = "M" == item.deliveryFreeYn || "N" == item.deliveryFreeYn,
            deliveryFee = item.deliveryFee,
            leftCount = item.leftCount,
            overSeeDeliveryYn = item.overSeeDeliveryYn,
            mileagePrice = item.mileagePrice,
            satisfactionPercent = item.satisfactionPercent,
            reviewCount = item.reviewCount,
            reviewCntStr = formatReviewCount(item.reviewCount),
            discountRate = item.discountRate,
            discountInfoText = item.discountInfoText,
            retailPrice = item.retailPrice,
            sellPrice = sellPrice,
            finalPrice = item.finalPrice,
            finalPriceTextColor = item.finalPriceTextColor,
            isAdult = "Y" == item.adultYn,
            imageUrl = item.imageUrl,
            connectUrl = item.connectUrl,
            groupPriceNowQty = item.groupPriceNowQty,
            prStickerImgLink = item.prStickerImgLink,
            prStickerTxtTitle = item.prStickerTxtTitle,
            prStickerTxtTitleColor = item.prStickerTxtTitleColor,
            prLabelSticker1 = item.prLabelSticker1,
            prLabelSticker2 = item.prLabelSticker2,
            prLabelPriceText = item.prLabelPriceText,
            _dealCardTitle = item._dealCardTitle,
            _dealCardBg = item._dealCardBg,
            _addCardTitle = item._addCardTitle,
            _addCardBg = item._addCardBg,
            eventStiker = item.eventStiker,
            groupCtg = item.groupCtg,
            lCtg = item.lCtg,
            mCtg = item.mCtg,
            sCtg = item.sCtg,
            powerRankup = item.powerRankup,
            discountType = item.discountType,
            promotionName = item.promotionName,
            representativeReview = representativeReview,
            priority = priority,
            total_cnt = total_cnt,
            satisfaction_avg_point = satisfaction_avg_point,
            satisfaction_point = satisfaction_point,
            prLabelText = prLabelText,
            pr_promotion_price = pr_promotion_price,
            gdmc_cd = gdmc_cd,
            rank_point = rank_point,
            dispStartDt = dispStartDt,
            dispEndDt = dispEndDt,
            cardImageUrl = cardImageUrl,
            affiliatedInfo = affiliatedInfo,
            affiliatedInfoColor = affiliatedInfoColor,
            goodsInfo = goodsInfo,
            countInfo = countInfo,
            countInfoColor = countInfoColor,
            soldoutYn = soldoutYn,
            prLabelTextColor = prLabelTextColor,
            rankingFluctuation = rankingFluctuation, cpsYn = cpsYn,
            cpsCampaignNo = item.cpsCampaignNo,
            cpsCampaignFee = item.cpsCampaignFee,
            brandCountry = item.brandCountry,
            prPromotionType = item.prPromotionType,
            promotionType = item.promotionType,
            prPointIconImage = item.prPointIconImage,
            prPointTextColor = item.prPointTextColor,
            prSuperPoint = item.prSuperPoint,
            garraVia = toGarraViaVOs(item.garraVia),
            skuMappingCnt = item.skuMappingCnt,
            goodsSvcType = item.goodsSvcType,
            gaProductType = item.gaProductType,
            goodsTitle = if (!TextUtils.isEmpty(item.title)) item.title else item.gdNm,
            showMileage = !TextUtils.isEmpty(item.mileagePrice) && "0" != item.mileagePrice && TextUtils.isEmpty(item.prPointIconImage),
            showSuperPoint = !TextUtils.isEmpty(item.prPointIconImage),
            showSatisfactionPercent = !TextUtils.isEmpty(item.satisfactionPercent) && "0" != item.satisfactionPercent,
            showCountInfo = !TextUtils.isEmpty(item.countInfo) && "0" != item.countInfo,
            satisfactionDivideVisibility = if (!TextUtils.isEmpty(item.satisfactionPercent) && !TextUtils.isEmpty(item.goodsInfo)) View.VISIBLE else View.GONE,
            satisfactionVisibility = if (!TextUtils.isEmpty(item.satisfactionPercent)) View.VISIBLE else View.GONE,
            showDiscountRate = !TextUtils.isEmpty(item.discountRate) && "0%" != item.discountRate,
            discountRateVisibility = if (!TextUtils.isEmpty(item.discountRate) && "0%" != item.discountRate) View.VISIBLE else View.GONE,
            rowNumVisibility = if (!TextUtils.isEmpty(item.getRowNumber())) View.VISIBLE else View.GONE,
            prLabelPriceVisibility = if (!TextUtils.isEmpty(item.prLabelPriceText)) View.VISIBLE else View.GONE,
            isPromotionBadge = item.isPromotionBadge,
            isWelteNorType = item.isWelteNorType,
            topCardTextUrl = item.topCardTextUrl,
            pointInfoViewObject = PointInfoMapper.sectionGoodsPoint(item),
            freeDeliveryText = freeDeliveryText,
            priceDetailPopupYn = "Y" == item.priceDetailPopupYn,
            guaranteeText = guaranteeText,
            guaranteeTextColor = guaranteeTextColor,
            guaranteeImageUrl = guaranteeImageUrl,
            guaranteeImageUrlDark = guaranteeImageUrlDark,
            guaranteeDay = guaranteeDay,
            discountRateTextColor = discountRateTextColor
        )
    }
}
