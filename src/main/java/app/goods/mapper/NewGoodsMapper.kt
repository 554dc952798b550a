/*
 * Builds NewGoodsViewObject instances from new-goods data, first choosing the promotion that is
 * running now, then filling each field from that promotion where it has a value, else from the
 * item, else from an empty or zero default. The same chosen promotion is handed to
 * PointInfoMapper, so the point info and the badge, price and label fields always describe one
 * promotion. Review text and garraVia entries come from SectionGoodsCouponMapper.
 */
package app.goods.mapper

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import constants.FilterConstants
import net.sytador.common.data.models.goods.BrandInfo
import net.sytador.common.data.models.goods.NewGoodsData
import net.sytador.common.domain.models.common.PromotionType
import net.sytador.common.domain.models.goods.BrandInfoViewObject
import net.sytador.common.domain.models.goods.NewGoodsViewObject

object NewGoodsMapper {

    /**
     * Each item's position is startPosition plus its index, so with startPosition 20 the third
     * item gets 22 as its decorationIndex; wish is passed as 0, so ranking is 0 for every item
     * built here.
     */
    fun toViewObjects(
        list: List<NewGoodsData>?,
        sid: String? = null,
        startPosition: Int = 0,
    ): List<NewGoodsViewObject>? =
        list?.mapIndexed { index, data ->
            toViewObject(data, sid, wish = 0, position = startPosition + index)
        }

    /**
     * No brand info is produced when brandInfo or its brandNm is null or empty; otherwise each
     * remaining null field becomes an empty string.
     */
    private fun toBrandInfoViewObject(brandInfo: BrandInfo?): BrandInfoViewObject? = brandInfo?.brandNm
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            BrandInfoViewObject(
                brandNm = brandInfo.brandNm ?: "",
                brandNo = brandInfo.brandNo ?: "",
                officialImgLink = brandInfo.officialImgLink ?: "",
                textColor = brandInfo.textColor ?: "",
            )
        }

    fun toViewObject(
        data: NewGoodsData,
        sid: String?,
        wish: Int = 0,
        position: Int = 0,
    ): NewGoodsViewObject {
        // 현재 시각이 진행 기간(Asia/Tokyo 기준) 안에 드는 첫 프로모션, 파싱 실패 시 제외
        val nowPrompInfo = data.promotionInfo?.firstOrNull { promotionInfo ->
            runCatching {
                // A new formatter is made for each promotion checked, so no formatter instance is
                // shared between calls or threads.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                // The promotion strings carry no zone, so they are read as Tokyo local time and
                // compared against the device clock in epoch milliseconds.
                sdf.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                val currentTime = System.currentTimeMillis()
                // A null or malformed date string makes parse throw, and runCatching turns that
                // into false, so such a promotion is skipped rather than failing the whole
                // mapping.
                val startDt = sdf.parse(promotionInfo.startDt ?: "")?.time ?: 0L
                val endDt = sdf.parse(promotionInfo.endDt ?: "")?.time ?: 0L
                // Both bounds are inclusive, and only the first matching promotion in list order
                // is used even if several overlap.
                startDt <= currentTime && currentTime <= endDt
            }.getOrDefault(false)
        }

        // Promotion values win over item values: stickerImgLink only when non-empty, while price
        // text, price color and label text take over whenever non-null; showPoint is true only for
        // a running promotion with superPoint above 0, since a missing one counts as -1.
        return NewGoodsViewObject(
            gdNo = data.gdNo,
            gdNm = data.gdNm ?: "",
            finalPrice = data.finalPrice ?: 0.0,
            connectUrl = data.connectUrl ?: "",
            imgContentsNo = data.imgContentsNo ?: 0L,
            imageUrl = data.imageUrl ?: "",
            isAdult = data.adultYN == "Y",
            soldOutYN = data.soldOutYN ?: "",
            brandCountry = data.brandCountry ?: "",
            tid = data.tid ?: "",
            groupCode = data.groupCode ?: "",
            gdlcCd = data.gdlcCd ?: "",
            gdmcCd = data.gdmcCd ?: "",
            gdscCd = data.gdscCd ?: "",
            reviewPoint = data.reviewPoint ?: "",
            reviewCount = data.reviewCount ?: 0,
            reviewText = data.reviewText ?: "",
            reviewFormatText = SectionGoodsCouponMapper.formatReviewCount(data.reviewCount?.toString()),
            mileageRateType = data.mileageRateType ?: "",
            mileagePrice = data.mileagePrice ?: 0.0,
            qooOnlyYn = data.qooOnlyYn ?: "",
            garraVia = SectionGoodsCouponMapper.toGarraViaVOs(data.garraVia) ?: emptyList(),
            isFreeDelivery = data.freeDeliveryYn == "Y",
            freeDeliveryText = data.freeDeliveryText ?: "",
            GAProductType = sid ?: "",
            skuMappingCnt = data.skuMappingCnt ?: 0,
            goodsSvcType = data.goodsSvcType ?: "",
            ranking = wish,
            decorationIndex = position,
            pointInfoViewObject = PointInfoMapper.newGoodsPoint(data, nowPrompInfo),
            brandInfo = toBrandInfoViewObject(data.brandInfo),
            priceDetailPopupYn = "Y" == data.priceDetailPopupYn,
            guaranteeText = data.guaranteeText ?: "",
            guaranteeTextColor = data.guaranteeTextColor ?: "",
            guaranteeImageUrl = data.guaranteeImageUrl ?: "",
            guaranteeImageUrlDark = data.guaranteeImageUrlDark ?: "",
            guaranteeDay = data.guaranteeDay ?: "",
            isGuarantee = !data.guaranteeText.isNullOrEmpty()
                || !data.guaranteeImageUrl.isNullOrEmpty()
                || !data.guaranteeImageUrlDark.isNullOrEmpty(),
            isMegawari = nowPrompInfo?.promotionType
                ?.equals(FilterConstants.MAIN_EVENT_PROMOTION_TYPE, ignoreCase = true) ?: false,
            isAldeVexBadge = PromotionType.from(nowPrompInfo?.promotionType).isNewGoodsPromotionType(),
            prStickerImgLink = (if (!nowPrompInfo?.stickerImgLink.isNullOrEmpty()) nowPrompInfo?.stickerImgLink else data.qmStickerImgLink) ?: "",
            goodsPriceColor = nowPrompInfo?.priceTextColor ?: data.finalPriceTextColor ?: "",
            goodsPrice = nowPrompInfo?.promotionPriceText ?: data.finalPriceText ?: "",
            goodsDiscountInfoTextForWelteNor = nowPrompInfo?.labelText,
            goodsDiscountInfoText = nowPrompInfo?.labelText ?: data.discountInfoText ?: "",
            showPoint = (nowPrompInfo?.superPoint ?: -1) > 0,
            promotionType = nowPrompInfo?.promotionType ?: "",
            labelTextColor = when {
                !nowPrompInfo?.labelTextColor.isNullOrEmpty() -> nowPrompInfo?.labelTextColor
                // For example, with no promotion label color, an empty discountRateTextColor and
                // no promotion priceTextColor, the item's finalPriceTextColor is used; a non-empty
                // discountRateTextColor is used only when the promotion has no label color.
                data.discountRateTextColor.isNullOrEmpty() -> nowPrompInfo?.priceTextColor ?: data.finalPriceTextColor
                else -> data.discountRateTextColor
            } ?: "",
        )
    }
}
