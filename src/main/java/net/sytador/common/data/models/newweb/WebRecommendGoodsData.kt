package net.sytador.common.data.models.newweb

import net.sytador.common.data.models.GarraVia

import o4.c_2

/**
 * Holds one recommended goods item, each property tagged with an upper-case key through c_2. Most
 * properties have a default (empty string, zero or empty list), but skuMappingCnt and
 * prLabelTextColor have none, so every Kotlin constructor call must pass both. A String?
 * defaulting to "" can still be null when null is passed, so readers should test for null as well
 * as empty. The property prLabelTextColor is tagged DISCOUNT_RATE_TEXT_COLOR, so renaming the
 * property leaves its key unchanged. Prices are Float, exact only up to 2^24: 16777217 is stored
 * as 16777216. As a data class, equals, hashCode and copy cover every property listed here.
 */
data class WebRecommendGoodsData(
        @c_2("TID") val tid: String? = "",
        @c_2("GD_NO") val gdNo: String? = "",
        @c_2("GD_NM") val gdNm: String? = "",
        @c_2("GROUP_CODE") val groupCode: Int = 0,
        @c_2("GDLC_CD") val gdlcCd: String? = "",
        @c_2("GDMC_CD") val gdmcCd: String? = "",
        @c_2("GDMC_NM") val gdmcNm: String? = "",
        @c_2("GDSC_CD") val gdscCd: String? = "",
        @c_2("IMG_CONTENTS_NO") val imgContentsNo: Long = 0,
        @c_2("GROUP_PRICE") val groupPrice: Float = 0f,
        @c_2("GROUP_RETAIL_PRICE") val groupRetailPrice: Float = 0f,
        @c_2("DEAL_PRICE_KIND") val dealPriceKind: String? = "",
        @c_2("DEAL_PRICE") val dealPrice: Float = 0f,
        @c_2("MARKET_PRICE") val marketPrice: Float = 0f,
        @c_2("SUBSIDY_PRICE") val subsidyPrice: Float = 0f,
        @c_2("SELL_PRICE") val sellPrice: Float = 0f,
        @c_2("FINAL_PRICE") val finalPrice: Float = 0f,
        @c_2("BRAND_NO") val brandNo: Int = 0,
        @c_2("BRAND_NM") val brandNm: String? = "",
        @c_2("OFFICIAL_SHOP_YN") val officialShopYn: String? = "",
        @c_2("BRAND_COUNTRY") val brandCountry: String? = "",
        @c_2("SELL_CUST_NO") val sellCustNo: String? = "",
        @c_2("NICKNAME") val nickname: String? = "",
        @c_2("SATISFACTION_PERCENT") val satisfactionPercent: Float = 0f,
        @c_2("REVIEW_CNT") val reviewCnt: Int = 0,
        @c_2("MILEAGE_RATE_TYPE") val mileageRateType: String? = "",
        @c_2("MILEAGE_RATE") val mileageRate: Int = 0,
        @c_2("REMAIN_CNT") val remainCnt: Int = 0,
        @c_2("ADULT_YN") val adultYn: String? = "",
        @c_2("MOVE_YN") val moveYn: String? = "",
        @c_2("MV_VIDEO_YN") val mvVideoYn: String? = "",
        @c_2("GOODS_SVC_TYPE") val goodsSvcType: String? = "",
        @c_2("PR_PROMOTION_NO") val prPromotionNo: Int = 0,
        @c_2("PR_START_DT") val prStartDt: String? = "",
        @c_2("QOO_ONLY_YN") val qooOnlyYn: String? = "",
        @c_2("SLP_NO") val slpNo: Int = 0,
        @c_2("SLP_TYPE") val slpType: String? = "",
        @c_2("SLP_START_DT") val slpStartDt: String? = "",
        @c_2("SLP_END_DT") val slpEndDt: String? = "",
        @c_2("SLP_DISCOUNT_TYPE") val slpDiscountType: String? = "",
        @c_2("SLP_DISCOUNT_AMOUNT") val slpDiscountAmount: Int = 0,
        @c_2("COUPON") val coupon: List<GarraVia>? = emptyList(),
        @c_2("IMAGE_URL") val imageUrl: String? = "",
        @c_2("CONNECT_URL") val connectUrl: String? = "",
        @c_2("PR_STICKER_IMG_LINK") val prStickerImgLink: String? = "",
        @c_2("PR_STICKER_TXT_TITLE") val prStickerTxtTitle: String? = "",
        @c_2("PR_STICKER_TXT_TITLE_COLOR") val prStickerTxtTitleColor: String? = "",
        @c_2("AFFILIATED_INFO") val affiliatedInfo: String? = "",
        @c_2("AFFILIATED_INFO_COLOR") val affiliatedInfoColor: String? = "",
        @c_2("CARD_IMAGE_URL") val cardImageUrl: String? = "",
        @c_2("FINAL_PRICE_TEXT_COLOR") val finalPriceTextColor: String? = "",
        @c_2("DISCOUNT_INFO_TEXT") val discountInfoText: String? = "",
        @c_2("PR_PROMOTION_TYPE") val prPromotionType: String? = "",
        @c_2("SKU_MAPPING_CNT") val skuMappingCnt: Int?,
        @c_2("DISCOUNT_RATE_TEXT_COLOR") val prLabelTextColor: String?,
        @c_2("GUARANTEE_TEXT") val guaranteeText: String? = "",
        @c_2("GUARANTEE_TEXT_COLOR") val guaranteeTextColor: String? = "",
        @c_2("GUARANTEE_IMAGE_URL") val guaranteeImageUrl: String? = "",
        @c_2("GUARANTEE_IMAGE_URL_DARK") val guaranteeImageUrlDark: String? = "",
        @c_2("GUARANTEE_DAY") val guaranteeDay: String? = "",
)
