/*
 * Builds SectionGoodsItemViewObject instances from SectionGoodsItem models and holds no state.
 * mapObjectList and toViewObjects only unwrap and iterate, handing each item to toViewObject. That
 * method copies fields, derives display flags and borrows formatReviewCount and
 * toGarraViaVOsLimited from SectionGoodsCouponMapper. Any change to that mapper's review count
 * format or label conversion therefore also changes this output.
 */
package app.goods.mapper

import android.text.TextUtils
import android.view.View
import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.domain.models.common.PointInfoType
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

/**
 * SectionGoodsItem -> SectionGoodsItemViewObject mapper
 */
object SectionGoodsItemMapper {
    /**
     * Returns null when obj is null or not a List; otherwise maps it the same way as
     * toViewObjects.
     */
    fun mapObjectList(obj: Any?): List<SectionGoodsItemViewObject>? {
        // The as? test checks only that obj is a List, because element types are erased at
        // runtime; elements are first read as SectionGoodsItem inside toViewObject.
        val list = obj as? List<SectionGoodsItem> ?: return null
        return toViewObjects(list)
    }

    /**
     * A null list gives null, an empty list gives an empty list, and item order is kept.
     */
    fun toViewObjects(list: List<SectionGoodsItem>?): List<SectionGoodsItemViewObject>? {
        return list?.map { item -> toViewObject(item) }
    }

    // Keeps the raw sell price, shows only the first coupon label and uses the PromotionTodaysMega point info
    fun toViewObject(item: SectionGoodsItem): SectionGoodsItemViewObject {
        // Nullable text fields from here to cpsYn default to an empty string, while every other
        // field goes into the view object as it is. Several fields set by
        // SectionGoodsCouponMapper.toViewObject, such as cpsCampaignNo, freeDeliveryText,
        // priceDetailPopupYn and the guarantee fields, are not passed here. Because the label cut
        // goes through toGarraViaVOsLimited, a null garraVia still gives null and an empty one
        // gives an empty list.
        val prLabelText: String = item.prLabelText ?: ""
        val cardImageUrl: String = item.cardImageUrl ?: ""
        val affiliatedInfo: String = item.affiliatedInfo ?: ""
        val affiliatedInfoColor: String = item.affiliatedInfoColor ?: ""
        // goodsInfo is defaulted here, but the divider visibility reads item.goodsInfo directly.
        // TextUtils.isEmpty treats null and "" alike, so the result is the same. The divider is
        // VISIBLE only when satisfactionPercent is non-empty as well.
        val goodsInfo: String = item.goodsInfo ?: ""
        // The view object gets "" for a null countInfo, and showCountInfo is false for null, ""
        // and "0".
        val countInfo: String = item.countInfo ?: ""
        val countInfoColor: String = item.countInfoColor ?: ""
        val soldoutYn: String = item.soldoutYn ?: ""
        val prLabelTextColor: String = item.prLabelTextColor ?: ""
        val rankingFluctuation: String = item.rankingFluctuation ?: ""
        // satisfactionVisibility is VISIBLE for any non-empty satisfactionPercent, including "0",
        // while showSatisfactionPercent is false for "0". rowNumVisibility and
        // prLabelPriceVisibility depend only on whether getRowNumber() and prLabelPriceText are
        // empty. showSuperPoint and showMileage are never both true.
        val cpsYn: String = item.cpsYn ?: ""
        // isConditionalDelivery is true only when deliveryFreeYn is "M" or "N", and isAdult only when
        // adultYn is "Y". goodsTitle falls back to gdNm when title is null or empty.
        // showMileage needs a mileagePrice other than "" or "0" and no prPointIconImage, so a
        // point icon hides the mileage. showCountInfo reads countInfo, not reviewCount. A
        // discount counts as absent only when discountRate is empty or exactly "0%".
        // reviewCntStr is "(1,234)" for a reviewCount of 1234.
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
            reviewCntStr = SectionGoodsCouponMapper.formatReviewCount(item.reviewCount),
            discountRate = item.discountRate,
            discountInfoText = item.discountInfoText,
            retailPrice = item.retailPrice,
            sellPrice = item.sellPrice,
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
            representativeReview = item.representativeReview,
            priority = item.priority,
            total_cnt = item.total_cnt,
            satisfaction_avg_point = item.satisfaction_avg_point,
            satisfaction_point = item.satisfaction_point,
            prLabelText = prLabelText,
            pr_promotion_price = item.pr_promotion_price,
            gdmc_cd = item.gdmc_cd,
            rank_point = item.rank_point,
            dispStartDt = item.dispStartDt,
            dispEndDt = item.dispEndDt,
            cardImageUrl = cardImageUrl,
            affiliatedInfo = affiliatedInfo,
            affiliatedInfoColor = affiliatedInfoColor,
            goodsInfo = goodsInfo,
            countInfo = countInfo,
            countInfoColor = countInfoColor,
            soldoutYn = soldoutYn,
            prLabelTextColor = prLabelTextColor,
            brandCountry = item.brandCountry,
            prPromotionType = item.prPromotionType,
            promotionType = item.promotionType,
            prPointIconImage = item.prPointIconImage,
            prPointTextColor = item.prPointTextColor,
            prSuperPoint = item.prSuperPoint,
            garraVia = SectionGoodsCouponMapper.toGarraViaVOsLimited(item.garraVia, 1),
            skuMappingCnt = item.skuMappingCnt,
            goodsSvcType = item.goodsSvcType,
            rankingFluctuation = rankingFluctuation,
            cpsYn = cpsYn,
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
            pointInfoViewObject = PointInfoMapper.sectionGoodsPoint(item, PointInfoType.PromotionTodaysMega)
        )
    }
}
