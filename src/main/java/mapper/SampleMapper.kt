/*
 * Converts nullable sample entities and web recommendation responses into view objects for
 * display. Each public function returns null for a null input and otherwise builds its view
 * object, handing nested fields to sibling functions: the review guide goes to the label and then
 * the label background, and the option goes to the inventory list and then to each item.
 * toWebRecommendGoodsObject drops null goods entries and sends each one through the private
 * toNewGoodsViewObject, which turns nulls into defaults, formats the price, review count and
 * satisfaction, and fixes several display flags. The object holds no state, so its functions can
 * be called in any order.
 */
package mapper

import android.text.TextUtils

import java.text.DecimalFormat

import app.util3.PriceFormatter

import constants.FilterConstants

import app.goods.mapper.PointInfoMapper
import app.goods.mapper.SectionGoodsCouponMapper

import net.sytador.common.data.models.newweb.WebRecommendGoodsData
import net.sytador.common.data.models.newweb.WebRecommendGoodsResponse
import net.sytador.common.data.models.sample.SampleLabelBackgroundEntity
import net.sytador.common.data.models.sample.SampleLabelEntity
import net.sytador.common.data.models.sample.SampleOptionBottomEntity
import net.sytador.common.data.models.sample.SampleOptionEntity
import net.sytador.common.data.models.sample.SampleOptionInventory
import net.sytador.common.data.models.sample.SampleReviewGuideEntity
import net.sytador.common.domain.models.common.PromotionType
import net.sytador.common.domain.models.goods.BrandInfoViewObject
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.newweb.WebRecommendGoodsObject
import net.sytador.common.domain.models.sample.SampleLabelBackgroundViewObject
import net.sytador.common.domain.models.sample.SampleLabelViewObject
import net.sytador.common.domain.models.sample.SampleOptionBottomViewObject
import net.sytador.common.domain.models.sample.SampleOptionInventoryViewObject
import net.sytador.common.domain.models.sample.SampleOptionViewObject
import net.sytador.common.domain.models.sample.SampleReviewGuideViewObject

object SampleMapper {
    /**
     * Builds one goods card from a recommendation item. Nullable string fields fall back to "", so
     * the view object gets no nulls for them, while imageNo, groupCode and mileageRate pass
     * through unchanged.
     */
    private fun toNewGoodsViewObject(recommendGoods: WebRecommendGoodsData): NewGoodsViewObject {
        // The review count is turned into a string before formatting, and the formatted text fills
        // both reviewText and reviewFormatText. The raw number is passed separately as
        // reviewCount.
        val formatReviewCnt = SectionGoodsCouponMapper.formatReviewCount(recommendGoods.reviewCnt.toString())
        val spPrice = PriceFormatter.format(recommendGoods.finalPrice.toString())
        val gdNo = recommendGoods.gdNo ?: ""
        val title = recommendGoods.gdNm ?: ""
        val tid = recommendGoods.tid ?: ""
        val imageUrl = recommendGoods.imageUrl ?: ""
        val clickUrl = recommendGoods.connectUrl ?: ""
        val imageNo = recommendGoods.imgContentsNo
        // String == is case-sensitive, so only exactly "Y" marks the item as adult. "y", null or
        // any other value gives false.
        val isAdultYn = recommendGoods.adultYn == "Y"
        val brandCountry = recommendGoods.brandCountry ?: ""
        val groupCode = recommendGoods.groupCode
        // This value is always false and is passed as isFreeDelivery, so every card built here has
        // that flag off.
        val isSoldYn = false
        val gdlcCd = recommendGoods.gdlcCd ?: ""
        val gdmcCd = recommendGoods.gdmcCd ?: ""
        val gdscCd = recommendGoods.gdscCd ?: ""
        // The "#.0" pattern always prints one fractional digit and drops a zero integer part, with
        // half-even rounding. For example, 4.56 becomes "4.6" and 0.5 becomes ".5".
        val satisfaction = DecimalFormat("#.0").format(recommendGoods.satisfactionPercent)
        val reviewCnt = recommendGoods.reviewCnt

        val mileageRateType = recommendGoods.mileageRateType ?: ""
        val mileageRate = recommendGoods.mileageRate
        val qooOnlyYn = recommendGoods.qooOnlyYn ?: ""
        // A null result from the coupon mapper becomes an empty list, so garraViaViewObjects is
        // never null.
        val garraViaViewObjects = SectionGoodsCouponMapper.toGarraViaVOs(recommendGoods.coupon) ?: emptyList()
        // This empty constant is passed as freeDeliveryText, and the fixed pageTypeId tag below is
        // passed as GAProductType.
        val qsmVendorCode = ""
        val pageTypeId = "wish_recommend_goods"
        // A missing SKU mapping count becomes 0.
        val skuMappingCnt = recommendGoods.skuMappingCnt ?: 0
        val goodsSvcType = recommendGoods.goodsSvcType ?: ""
        val pointObject = PointInfoMapper.webRecommendPoint(recommendGoods)
        // Brand info is built only when affiliatedInfo is neither null nor empty. Otherwise the
        // card's brandInfo is null.
        val brandInfoObject = recommendGoods.run {
            if (!affiliatedInfo.isNullOrEmpty()) {
                BrandInfoViewObject(
                    recommendGoods.affiliatedInfo ?: "",
                    recommendGoods.brandNo.toString(),
                    recommendGoods.cardImageUrl ?: "",
                    recommendGoods.affiliatedInfoColor ?: "")
            } else {
                null
            }
        }
        val guaranteeText = recommendGoods.guaranteeText ?: ""
        val guaranteeTextColor = recommendGoods.guaranteeTextColor ?: ""
        val guaranteeImageUrl = recommendGoods.guaranteeImageUrl ?: ""
        val guaranteeImageUrlDark = recommendGoods.guaranteeImageUrlDark ?: ""
        val guaranteeDay = recommendGoods.guaranteeDay ?: ""

        // TextUtils.isEmpty treats null and "" alike. The guarantee shows when at least one of the
        // text, image URL or dark image URL is non-empty. The text color and guaranteeDay do not
        // affect this flag.
        val showGuarantee = !TextUtils.isEmpty(recommendGoods.guaranteeText) || !TextUtils.isEmpty(recommendGoods.guaranteeImageUrl) || !TextUtils.isEmpty(recommendGoods.guaranteeImageUrlDark)
        // The megawari flag comes from the PromotionType resolved from prPromotionType. The
        // separate badge flag below compares the same type with FilterConstants.B, ignoring case,
        // and is false when the type is null.
        val promotionTag = PromotionType.from(recommendGoods.prPromotionType).isNewGoodsPromotionType()
        val promotionKoreanTag = recommendGoods.prPromotionType?.equals(FilterConstants.B, ignoreCase = true) ?: false

        val stickerImgLink = recommendGoods.prStickerImgLink ?: ""
        val couponFinalPriceTextColor = recommendGoods.finalPriceTextColor ?: ""
        val couponDiscountInfoText = recommendGoods.discountInfoText ?: ""
        // The formatted price from PriceFormatter becomes goodsPrice, with "" if the formatter
        // returned null. The unformatted finalPrice is still passed as the third constructor
        // argument.
        val couponFinalPrice = spPrice ?: ""
        // discountInfoText fills both goodsDiscountInfoTextForWelteNor and goodsDiscountInfoText.
        val couponDiscountText = recommendGoods.discountInfoText ?: ""
        // showPoint is always false here, even though pointInfoViewObject is still computed and
        // passed.
        val garraViaVisible = false
        val prPromotionType = recommendGoods.prPromotionType ?: ""
        // The label color uses prLabelTextColor first, then finalPriceTextColor, and finally "".
        val prPromotionLabelType = recommendGoods.prLabelTextColor ?: recommendGoods.finalPriceTextColor ?: ""

        // Parameters not passed here keep the constructor's defaults
        return NewGoodsViewObject(
            gdNo,
            title,
            recommendGoods.finalPrice.toDouble(),
            clickUrl,
            imageNo,
            imageUrl,
            isAdultYn,
            brandCountry = brandCountry,
            tid = tid,
            groupCode = groupCode,
            gdlcCd = gdlcCd,
            gdmcCd = gdmcCd,
            gdscCd = gdscCd,
            reviewPoint = satisfaction,
            reviewCount = reviewCnt,
            reviewText = formatReviewCnt,
            reviewFormatText = formatReviewCnt,
            mileageRateType = mileageRateType,
            mileagePrice = mileageRate.toDouble(),
            qooOnlyYn = qooOnlyYn,
            garraVia = garraViaViewObjects,
            isFreeDelivery = isSoldYn,
            freeDeliveryText = qsmVendorCode,
            GAProductType = pageTypeId,
            skuMappingCnt = skuMappingCnt,
            goodsSvcType = goodsSvcType,
            pointInfoViewObject = pointObject,
            brandInfo = brandInfoObject,
            guaranteeText = guaranteeText,
            guaranteeTextColor = guaranteeTextColor,
            guaranteeImageUrl = guaranteeImageUrl,
            guaranteeImageUrlDark = guaranteeImageUrlDark,
            guaranteeDay = guaranteeDay,
            isGuarantee = showGuarantee,
            isAldeVexBadge = promotionKoreanTag,
            isMegawari = promotionTag,
            prStickerImgLink = stickerImgLink,
            goodsPriceColor = couponFinalPriceTextColor,
            goodsPrice = couponFinalPrice,
            goodsDiscountInfoTextForWelteNor = couponDiscountInfoText,
            goodsDiscountInfoText = couponDiscountText,
            showPoint = garraViaVisible,
            promotionType = prPromotionType,
            labelTextColor = prPromotionLabelType
        )
    }

    /**
     * A null list stays null, and an empty list maps to an empty list. Each element goes through
     * the extension function at the end of this object.
     */
    fun toSampleOptionInventoryViewObjects(list: List<SampleOptionInventory>?): List<SampleOptionInventoryViewObject>? {
        return list?.map { it.toSampleOptionInventoryViewObject() }
    }

    /**
     * The text and text color are copied as they are. A null background entity gives a label with
     * a null background.
     */
    fun toSampleLabelViewObject(entity: SampleLabelEntity?): SampleLabelViewObject? {
        return entity?.let {
            SampleLabelViewObject(
                it.text,
                it.textColor,
                it.backgroundColor?.let { background -> toSampleLabelBackgroundViewObject(background) }
            )
        }
    }

    /**
     * The angle and the gradient start and end values, with their locations, are copied unchanged.
     */
    fun toSampleLabelBackgroundViewObject(entity: SampleLabelBackgroundEntity?): SampleLabelBackgroundViewObject? {
        return entity?.let {
            SampleLabelBackgroundViewObject(
                it.angle,
                it.start,
                it.startLocation,
                it.end,
                it.endLocation
            )
        }
    }

    /**
     * Null entries in recommendGoodsList are removed before mapping, so the resulting list holds
     * no nulls. A null list is passed on as null, next to the unchanged thumbnailUrl.
     */
    fun toWebRecommendGoodsObject(response: WebRecommendGoodsResponse?): WebRecommendGoodsObject? {
        if (response == null) return null

        val thumbnailUrl = response.thumbnailUrl
        val recommendGoodsList = response.recommendGoodsList?.filterNotNull()?.map { toNewGoodsViewObject(it) }
        return WebRecommendGoodsObject(thumbnailUrl, recommendGoodsList)
    }

    fun toSampleOptionBottomViewObject(entity: SampleOptionBottomEntity?): SampleOptionBottomViewObject? {
        return entity?.let {
            // Only isEnabled == true gives "soY". Both false and null give "soN".
            val isSampleOptionYn = if (it.isEnabled == true) "soY" else "soN"

            SampleOptionBottomViewObject(
                isSampleOptionYn,
                it.applyStatusText,
                it.applyButtonAction,
                it.sampleGoodsCode
            )
        }
    }

    /**
     * The inventory goes through toSampleOptionInventoryViewObjects, so a null inventory stays
     * null. Missing level-2 and level-3 existence flags default to false.
     */
    fun toSampleOptionViewObject(entity: SampleOptionEntity?): SampleOptionViewObject? {
        return entity?.let {
            SampleOptionViewObject(
                it.result,
                it.buttonMsg,
                toSampleOptionInventoryViewObjects(it.inventory),
                it.isLevel2Exists ?: false,
                it.isLevel3Exists ?: false
            )
        }
    }

    /**
     * Every field is copied unchanged except sampleTypeLabel. That field is converted through
     * toSampleLabelViewObject, which in turn converts its background.
     */
    fun toSampleReviewGuideViewObject(entity: SampleReviewGuideEntity?): SampleReviewGuideViewObject? {
        return entity?.let {
            SampleReviewGuideViewObject(
                it.mainTitle,
                it.subtitle,
                it.realReviewEventPointLabel,
                it.dueDate,
                it.sampleType,
                it.sampleImageUrl,
                it.deliveryDate,
                it.sampleName,
                it.sampleOptions,
                it.infoText,
                it.realReviewEventPointButton,
                it.buttonActionScript,
                toSampleLabelViewObject(it.sampleTypeLabel)
            )
        }
    }

    /**
     * This is an extension declared inside the object, so it can be called only where
     * SampleMapper's members are in scope or imported. It copies the inventory number and the
     * names and values of the three option levels.
     */
    fun SampleOptionInventory.toSampleOptionInventoryViewObject(): SampleOptionInventoryViewObject {
        return SampleOptionInventoryViewObject(
            inventoryNo,
            level1Name,
            level2Name,
            level3Name,
            level1Value,
            level2Value,
            level3Value
        )
    }
}
