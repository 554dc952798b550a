/*
 * Converts interest-list items between the entity form and the view object the UI binds, one item
 * at a time in toViewObject and toEntity, with list helpers that run each element through
 * toViewObject. toViewObject fills null strings with "" or "0", turns "Y"/"N" flags into booleans
 * and derives display fields such as the formatted price, point and mileage visibility and point
 * info. toEntity turns those booleans back into "Y" or "N" and passes none of the derived fields,
 * so they are computed again on the next toViewObject.
 */
package app.interest.mapper

import android.text.TextUtils
import app.goods.mapper.PointInfoMapper
import app.goods.mapper.SectionGoodsCouponMapper
import app.util3.PriceFormatter
import net.sytador.common.data.models.interest.InterestItemListEntity
import net.sytador.common.data.models.interest.InterestItemListResponse
import net.sytador.common.data.models.interest.InterestItemListWithRecommendEntity
import net.sytador.common.domain.models.common.PromotionType
import net.sytador.common.domain.models.interest.InterestArrayItem
import net.sytador.common.domain.models.interest.InterestItemListViewObject

object InterestItemMapper {

    /**
     * A null interestItemArrays yields an empty list rather than failing; each element gets the
     * same defaults as a single toViewObject call.
     */
    fun fromResponse(response: InterestItemListResponse): List<InterestItemListViewObject> {
        return response.interestItemArrays?.map { toViewObject(it) } ?: emptyList()
    }

    fun toViewObjectList(list: List<InterestItemListEntity>): List<InterestItemListViewObject> {
        return list.map { toViewObject(it) }
    }

    /**
     * Only the entity's recommend items are converted, in their original order, and are passed on
     * as a mutable list.
     */
    fun toRecommendArrayItem(entity: InterestItemListWithRecommendEntity): InterestArrayItem {
        return InterestArrayItem(entity.recommend.map { toViewObject(it) }.toMutableList())
    }

    /**
     * isAdult and priceDetailPopupYn become "Y" or "N", and null entries are dropped from garraVia
     * before SectionGoodsCouponMapper converts it, with a null result stored as an empty list. An
     * empty or null soldOutYn is written as "N".
     */
    fun toEntity(viewObject: InterestItemListViewObject): InterestItemListEntity {
        // The remaining fields are copied as they are, nulls included.
        return InterestItemListEntity(
            seq = viewObject.seq,
            code = viewObject.code,
            title = viewObject.title,
            type = viewObject.type,
            finalPrice = viewObject.finalPrice,
            finalPriceTextColor = viewObject.finalPriceTextColor,
            adultYn = if (viewObject.isAdult) "Y" else "N",
            connectUrl = viewObject.connectUrl,
            url = viewObject.url,
            prStickerImgLink = viewObject.prStickerImgLink,
            prPromotionType = viewObject.prPromotionType,
            prStickerTxtTitle = viewObject.prStickerTxtTitle,
            prStickerTxtTitleColor = viewObject.prStickerTxtTitleColor,
            garraVia = SectionGoodsCouponMapper.toCouponLabels(viewObject.garraVia?.filterNotNull()) ?: emptyList(),
            prLabelPriceText = viewObject.prLabelPriceText,
            prLabelTextColor = viewObject.prLabelTextColor,
            goodsSvcType = viewObject.goodsSvcType,
            skuMappingCnt = viewObject.skuMappingCnt,
            discountInfoText = viewObject.discountInfoText,
            mileagePrice = viewObject.mileagePrice,
            prSuperPoint = viewObject.prSuperPoint,
            prPointIconImage = viewObject.prPointIconImage,
            prPointTextColor = viewObject.prPointTextColor,
            soldOutYn = if (TextUtils.isEmpty(viewObject.soldOutYn)) "N" else viewObject.soldOutYn,
            isValid = viewObject.isValid,
            groupCtg = viewObject.groupCtg,
            lCtg = viewObject.lCtg,
            mCtg = viewObject.mCtg,
            sCtg = viewObject.sCtg,
            brandCountry = viewObject.brandCountry,
            reviewCount = viewObject.reviewCount,
            reviewPoint = viewObject.reviewPoint,
            viewedDt = viewObject.viewedDt,
            tid = viewObject.tid,
            priceDetailPopupYn = if (viewObject.priceDetailPopupYn) "Y" else "N",
            guaranteeText = viewObject.guaranteeText,
            guaranteeTextColor = viewObject.guaranteeTextColor,
            guaranteeImageUrl = viewObject.guaranteeImageUrl,
            guaranteeImageUrlDark = viewObject.guaranteeImageUrlDark,
            guaranteeDay = viewObject.guaranteeDay
        )
    }

    /**
     * Null optional strings become "", and reviewCount and reviewPoint become "0". isAdult and
     * priceDetailPopupYn are true only for the exact string "Y", so "y" or null gives false. An
     * empty or null soldOutYn is read as "N".
     */
    fun toViewObject(entity: InterestItemListEntity): InterestItemListViewObject {
        // finalPriceText comes from PriceFormatter applied to finalPrice. showPoint depends on
        // whether the type from PromotionType.from counts as an interest promotion. showMileage
        // needs a non-empty mileagePrice other than "0": "150" gives true, while "0", "" or null
        // give false. pointInfoViewObject is built from the whole entity.
        return InterestItemListViewObject(
            seq = entity.seq,
            code = entity.code,
            title = entity.title,
            type = entity.type,
            finalPrice = entity.finalPrice,
            finalPriceText = PriceFormatter.format(entity.finalPrice),
            finalPriceTextColor = entity.finalPriceTextColor,
            isAdult = entity.adultYn == "Y",
            connectUrl = entity.connectUrl,
            url = entity.url,
            prStickerImgLink = entity.prStickerImgLink,
            prPromotionType = entity.prPromotionType,
            prStickerTxtTitle = entity.prStickerTxtTitle,
            prStickerTxtTitleColor = entity.prStickerTxtTitleColor,
            garraVia = SectionGoodsCouponMapper.toGarraViaVOs(entity.garraVia)?.toMutableList() ?: ArrayList(),
            prLabelPriceText = entity.prLabelPriceText ?: "",
            prLabelTextColor = entity.prLabelTextColor,
            goodsSvcType = entity.goodsSvcType,
            skuMappingCnt = entity.skuMappingCnt,
            discountInfoText = entity.discountInfoText,
            mileagePrice = entity.mileagePrice,
            prSuperPoint = entity.prSuperPoint,
            prPointIconImage = entity.prPointIconImage,
            prPointTextColor = entity.prPointTextColor,
            soldOutYn = if (TextUtils.isEmpty(entity.soldOutYn)) "N" else entity.soldOutYn,
            isValid = entity.isValid,
            groupCtg = entity.groupCtg ?: "",
            lCtg = entity.lCtg ?: "",
            mCtg = entity.mCtg ?: "",
            sCtg = entity.sCtg ?: "",
            brandCountry = entity.brandCountry ?: "",
            reviewCount = entity.reviewCount ?: "0",
            reviewPoint = entity.reviewPoint ?: "0",
            viewedDt = entity.viewedDt,
            tid = entity.tid ?: "",
            showPoint = PromotionType.from(entity.prPromotionType).isInterestPromotionType(),
            showMileage = !TextUtils.isEmpty(entity.mileagePrice) && "0" != entity.mileagePrice,
            pointInfoViewObject = PointInfoMapper.interestPoint(entity),
            priceDetailPopupYn = "Y" == entity.priceDetailPopupYn,
            guaranteeText = entity.guaranteeText ?: "",
            guaranteeTextColor = entity.guaranteeTextColor ?: "",
            guaranteeImageUrl = entity.guaranteeImageUrl ?: "",
            guaranteeImageUrlDark = entity.guaranteeImageUrlDark ?: "",
            guaranteeDay = entity.guaranteeDay ?: ""
        )
    }

}
