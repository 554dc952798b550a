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
     * Returns null when obj is not a List. Generics are erased, so only the List type is checked
     * here. An element that is not a SectionGoodsItem throws ClassCastException while it is
     * mapped.
     */
    fun mapObjectList(obj: Any?): List<SectionGoodsItemViewObject>? {
        val list = obj as? List<SectionGoodsItem> ?: return null
        return toViewObjects(list)
    }

    /**
     * A null list gives null and an empty list gives an empty list. Otherwise items map one to
     * one, in order.
     */
    fun toViewObjects(list: List<SectionGoodsItem>?): List<SectionGoodsItemViewObject>? {
        return list?.map { item -> toViewObject(item) }
    }

    // Keeps the raw sell price, shows only the first coupon label and uses the PromotionTodaysMega point info
    fun toViewObject(item: SectionGoodsItem): SectionGoodsItemViewObject {
        // These text fields turn null into "", so the view object never holds null for them. Every
        // other field passes through as is, nulls included.
        val prLabelText: String = item.prLabelText ?: ""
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
        // isFreeDeliveryFlag is true only when deliveryFreeYn is "M" or "N", and isAdult only when
        // adultYn is "Y". title1depth falls back to gdNm when title is null or empty.
        // mileageExists needs a mileagePrice other than "" or "0" and no prPointIconImage, so a
        // point icon hides the mileage. reviewCountExists reads countInfo, not reviewCount. A
        // discount counts as absent only when discountRate is empty or exactly "0%".
        // reviewCountText is "(1,234)" for a reviewCount of 1234.
        return SectionGoodsItemViewObject(
            rowNumber = item.rowNumber,
            title = item.title,
            subTitle = item.subTitle,
            goodsName = item.gdNm,
            goodsNo = item.gdNo,
            isFreeDelivery = item.isFreeDelivery,
            isFreeDeliveryFlag = "M" == item.deliveryFreeYn || "N" == item.deliveryFreeYn,
            deliveryFee = item.deliveryFee,
            leftCount = item.leftCount,
            overSeeDeliveryYn = item.overSeeDeliveryYn,
            mileagePrice = item.mileagePrice,
            iconRating = item.satisfactionPercent,
            reviewCount = item.reviewCount,
            reviewCountText = SectionGoodsCouponMapper.formatReviewCount(item.reviewCount),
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
            prStickerUrl = item.prStickerImgLink,
            prStickerTxtTitle = item.prStickerTxtTitle,
            prStickerTxtTitleColor = item.prStickerTxtTitleColor,
            prLabelSticker1 = item.prLabelSticker1,
            prLabelSticker2 = item.prLabelSticker2,
            prLabelPriceTitle = item.prLabelPriceText,
            dealCardTitle = item._dealCardTitle,
            dealCardBg = item._dealCardBg,
            addCardTitle = item._addCardTitle,
            addCardBg = item._addCardBg,
            nxMdType = item.eventStiker,
            goodsGroupCtg = item.groupCtg,
            lCtg = item.lCtg,
            mCtg = item.mCtg,
            sCtg = item.sCtg,
            rankUp = item.powerRankup,
            dealStrategyTitle = item.discountType,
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
            title1depth = if (!TextUtils.isEmpty(item.title)) item.title else item.gdNm,
            mileageExists = !TextUtils.isEmpty(item.mileagePrice) && "0" != item.mileagePrice && TextUtils.isEmpty(item.prPointIconImage),
            pointIconImageExists = "" != item.prPointIconImage,
            iconRatingImageExists = !TextUtils.isEmpty(item.satisfactionPercent) && "0" != item.satisfactionPercent,
            reviewCountExists = !TextUtils.isEmpty(item.countInfo) && "0" != item.countInfo,
            goodsInfoVisible = if (!TextUtils.isEmpty(item.satisfactionPercent) && !TextUtils.isEmpty(item.goodsInfo)) View.VISIBLE else View.GONE,
            iconRatingLayoutVisible = if (!TextUtils.isEmpty(item.satisfactionPercent)) View.VISIBLE else View.GONE,
            discountExists = !TextUtils.isEmpty(item.discountRate) && "0%" != item.discountRate,
            discountVisible = if (!TextUtils.isEmpty(item.discountRate) && "0%" != item.discountRate) View.VISIBLE else View.GONE,
            rowNumberVisible = if (!TextUtils.isEmpty(item.rowNumber)) View.VISIBLE else View.GONE,
            prLabelPriceVisible = if (!TextUtils.isEmpty(item.prLabelPriceText)) View.VISIBLE else View.GONE,
            isPromotionBadge = item.isPromotionBadge,
            isWelteNorType = item.isWelteNorType,
            topCardTextUrl = item.topCardTextUrl,
            sectionGoodsPoint = PointInfoMapper.sectionGoodsPoint(item, PointInfoType.PromotionTodaysMega)
        )
    }
}
