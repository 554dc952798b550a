/*
 * Turns section goods items into LorveTorData display models. It can map one item or a list, and
 * the list forms give each item a ranking. Both single-item builders replace missing item values
 * with fixed fallbacks. Strings become "", item type becomes "G", mileage becomes "0" and super
 * point becomes 0. Both pass the coupon list through SectionGoodsCouponMapper and build point info
 * from the item with PointInfoMapper. They also make the review-count label with
 * formatReviewCount. The object holds no state, so the calls can be made in any order.
 */
package app.move.mapper

import app.goods.mapper.PointInfoMapper
import app.goods.mapper.SectionGoodsCouponMapper
import java.text.DecimalFormat
import net.sytador.common.data.models.GarraVia
import net.sytador.common.move.data.models.goods.MoveSectionItem
import net.sytador.common.move.domain.models.goods.LorveTorData

/**
 * MoveSectionItem -> LorveTorData 변환
 */
object LorveTorMapper {

    // isMd가 true면 리스트 순번을 랭킹으로, 아니면 모두 "1"
    fun List<MoveSectionItem>.toRankedGoodsList(
        gaProductType: String,
        isMd: Boolean = false,
    ): List<LorveTorData> =
        mapIndexed { index, sectionItem ->
            sectionItem.createLorveTorData(
                ranking = if (isMd) "${index + 1}" else "1",
                gaProductList = gaProductType
            )
        }

    // startRank부터 순차적으로 랭킹을 부여
    fun List<MoveSectionItem>.toIndexedGoodsList(
        startRank: Int,
        gaProductType: String,
    ): List<LorveTorData> =
        mapIndexed { index, sectionItem ->
            sectionItem.createLorveTorData(
                ranking = (startRank + index).toString(),
                gaProductList = gaProductType
            )
        }

    /**
     * Keeps the input order and size, one result per item. toLorveTorData takes no ranking,
     * gaProductList, isLast, position or topLabel argument, so those fields get whatever
     * LorveTorData itself supplies. This differs from the two ranking list builders, which go
     * through createLorveTorData.
     */
    fun List<MoveSectionItem>.toGoodsDataList(): List<LorveTorData> =
        map { sectionItem ->
            sectionItem.toLorveTorData()
        }

    /**
     * A yes/no flag becomes true only when its value is exactly "Y". Null, "N" and lowercase "y"
     * all give false. extraCnt is always 0 here. itemType falls back to "G" only when the item's
     * value is null.
     */
    fun MoveSectionItem.toLorveTorData(): LorveTorData {
        // bgColor is copied from the item here, while createLorveTorData leaves it "" unless the
        // caller passes one. Code that switches between the two builders will see the background
        // color change. garraVia is handed to SectionGoodsCouponMapper as the item holds it,
        // without the empty-list fallback that createLorveTorData uses.
        return LorveTorData(
            gdNo = gdNo.orEmpty(),
            title = title.orEmpty(),
            finalPrice = finalPrice.toString(),
            finalPriceColor = finalPriceTextColor.orEmpty(),
            isVideo = videoYN == "Y",
            connectUrl = connectUrl.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            isAdult = adultYN == "Y",
            isSoldOut = soldOutYN == "Y",
            brandCountry = brandCountry.orEmpty(),
            prStickerImgLink = prStickerImgLink.orEmpty(),
            prStickerTxtTitle = prStickerTxtTitle.orEmpty(),
            prStickerTxtTitleColor = prStickerTxtTitleColor.orEmpty(),
            description = description.orEmpty(),
            groupCode = groupCode.orEmpty(),
            gdlcCode = gdlcCd.orEmpty(),
            gdmcCode = gdmcCd.orEmpty(),
            gdscCode = gdsdCD.orEmpty(),
            extraCnt = 0,
            couponInfoText = couponInfoText.orEmpty(),
            itemType = itemType ?: "G",
            tid = tid.orEmpty(),
            reviewPoint = reviewPoint.orEmpty(),
            bgColor = bgColor.orEmpty(),
            pickYn = pickYN.orEmpty(),
            garraVia = SectionGoodsCouponMapper.toGarraViaVOs(garraVia),
            reviewCount = reviewCount,
            prPointIconImage = prPointIconImage.orEmpty(),
            prPointTextColor = prPointTextColor.orEmpty(),
            prSuperPoint = prSuperPoint ?: 0,
            mileagePrice = mileagePrice ?: "0",
            prPromotionType = prPromotionType.orEmpty(),
            gdmcNm = gdmcNm.orEmpty(),
            discountInfoText = discountInfoText.orEmpty(),
            goodsSvcType = goodsSvcType.orEmpty(),
            strReviewCount = formatReviewCount(reviewCount = reviewCount),
            pointInfoViewObject = PointInfoMapper.moveSectionPoint(this)
        )
    }

    /**
     * Every parameter defaults to the item's own value, so callers pass only what differs. Unlike
     * toLorveTorData, bgColor defaults to "" rather than the item's color, and ranking defaults
     * to "1".
     */
    fun MoveSectionItem.createLorveTorData(
        gdNo: String = this.gdNo.orEmpty(),
        title: String = this.title.orEmpty(),
        connectUrl: String = this.connectUrl.orEmpty(),
        imageUrl: String = this.imageUrl.orEmpty(),
        isAdultYn: Boolean = this.adultYN == "Y",
        brandCountry: String = this.brandCountry.orEmpty(),
        description: String = this.description.orEmpty(),
        finalPrice: String = this.finalPrice.toString(),
        finalPriceColor: String = this.finalPriceTextColor.orEmpty(),
        prStickerImgLink: String = this.prStickerImgLink.orEmpty(),
        prStickerTxtTitle: String = this.prStickerTxtTitle.orEmpty(),
        prStickerTxtTitleColor: String = this.prStickerTxtTitleColor.orEmpty(),
        isSoldOutYn: Boolean = this.soldOutYN == "Y",
        isVideoItem: Boolean = this.videoYN == "Y",
        groupCode: String = this.groupCode.orEmpty(),
        gdlcCode: String = this.gdlcCd.orEmpty(),
        gdmcCode: String = this.gdmcCd.orEmpty(),
        gdscCode: String = this.gdsdCD.orEmpty(),
        couponInfoText: String = this.couponInfoText.orEmpty(),
        isExtra: Boolean = false,
        itemType: String = this.itemType ?: "G",
        ranking: String = "1",
        gaProductList: String = "",
        tid: String = this.tid.orEmpty(),
        reviewPoint: String = this.reviewPoint ?: "",
        bgColor: String = "",
        pickYn: String = this.pickYN.orEmpty(),
        garraVia: List<GarraVia> = this.garraVia ?: ArrayList(),
        reviewCount: Int = this.reviewCount,
        prPointIconImage: String = this.prPointIconImage.orEmpty(),
        prPointTextColor: String = this.prPointTextColor.orEmpty(),
        mileagePrice: String = this.mileagePrice ?: "0",
        superPoint: Int = this.prSuperPoint ?: 0,
        prPromotionType: String = this.prPromotionType.orEmpty(),
        gdmcNm: String = this.gdmcNm.orEmpty(),
        discountInfoText: String = this.discountInfoText.orEmpty(),
        topLabel: String = "",
        goodsSvcType: String = this.goodsSvcType.orEmpty(),
        extraCnt: Int = 0,
        isLast: Boolean = false,
        position: Int = 0,
    ): LorveTorData {
        // pointInfoViewObject is always built from the receiver item, not from the parameters.
        // Passing a different superPoint or mileagePrice changes prSuperPoint and mileagePrice but
        // leaves the point info as the item's own. strReviewCount, in contrast, follows the
        // reviewCount argument. The position argument is stored as decorationIndex.
        return LorveTorData(
            gdNo = gdNo,
            title = title,
            finalPrice = finalPrice,
            finalPriceColor = finalPriceColor,
            isVideo = isVideoItem,
            connectUrl = connectUrl,
            imageUrl = imageUrl,
            isAdult = isAdultYn,
            isSoldOut = isSoldOutYn,
            brandCountry = brandCountry,
            prStickerImgLink = prStickerImgLink,
            prStickerTxtTitle = prStickerTxtTitle,
            prStickerTxtTitleColor = prStickerTxtTitleColor,
            description = description,
            groupCode = groupCode,
            gdlcCode = gdlcCode,
            gdmcCode = gdmcCode,
            gdscCode = gdscCode,
            ranking = ranking,
            isLast = isLast,
            decorationIndex = position,
            gaProductList = gaProductList,
            isExtra = isExtra,
            extraCnt = extraCnt,
            couponInfoText = couponInfoText,
            itemType = itemType,
            tid = tid,
            reviewPoint = reviewPoint,
            bgColor = bgColor,
            pickYn = pickYn,
            garraVia = SectionGoodsCouponMapper.toGarraViaVOs(garraVia),
            reviewCount = reviewCount,
            strReviewCount = formatReviewCount(reviewCount = reviewCount),
            prPointIconImage = prPointIconImage,
            prPointTextColor = prPointTextColor,
            mileagePrice = mileagePrice,
            prSuperPoint = superPoint,
            prPromotionType = prPromotionType,
            gdmcNm = gdmcNm,
            discountInfoText = discountInfoText,
            topLabel = topLabel,
            goodsSvcType = goodsSvcType,
            pointInfoViewObject = PointInfoMapper.moveSectionPoint(this)
        )
    }


    /**
     * Returns the review count as a grouped number in parentheses. For example, 1234 gives
     * "(1,234)" and 0 gives "(0)". Both builders call it for strReviewCount, so the whole label
     * format lives in this one method.
     */
    fun formatReviewCount(reviewCount: Int): String {
        // A new DecimalFormat is made on each call with the default locale's symbols. Under a
        // locale that groups digits with another character, 1234 would use that character instead
        // of a comma.
        val text = when {
            // Counts above 99999 are capped at a fixed label, so 100000 and 250000 both give
            // "(99,999+)". 99999 itself takes the else branch and gives "(99,999)".
            reviewCount > 99999 -> "99,999+"
            else -> DecimalFormat("#,###").format(reviewCount)
        }

        // Adds the parentheses around the text from either branch. A negative count is not
        // rejected: -3 gives "(-3)".
        return String.format("(%s)", text)
    }
}
