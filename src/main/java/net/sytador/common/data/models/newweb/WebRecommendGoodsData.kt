package net.sytador.common.data.models.newweb

import net.sytador.common.data.models.GarraVia

import com.google.gson.annotations.SerializedName

/**
 * Holds one recommended goods item, each property tagged with an upper-case key through SerializedName. Most
 * properties have a default (empty string, zero or empty list), but skuMappingCnt and
 * prLabelTextColor have none, so every Kotlin constructor call must pass both. A String?
 * defaulting to "" can still be null when null is passed, so readers should test for null as well
 * as empty. The property prLabelTextColor is tagged DISCOUNT_RATE_TEXT_COLOR, so renaming the
 * property leaves its key unchanged. Prices are Float, exact only up to 2^24: 16777217 is stored
 * as 16777216. As a data class, equals, hashCode and copy cover every property listed here.
 */
data class WebRecommendGoodsData(
        @SerializedName("TID") val tid: String? = "",
        @SerializedName("GD_NO") val gdNo: String? = "",
        @SerializedName("GD_NM") val gdNm: String? = "",
        @SerializedName("GROUP_CODE") val groupCode: Int = 0,
        @SerializedName("GDLC_CD") val gdlcCd: String? = "",
        @SerializedName("GDMC_CD") val gdmcCd: String? = "",
        @SerializedName("GDMC_NM") val gdmcNm: String? = "",
        @SerializedName("GDSC_CD") val gdscCd: String? = "",
        @SerializedName("IMG_CONTENTS_NO") val imgContentsNo: Long = 0,
        @SerializedName("GROUP_PRICE") val groupPrice: Float = 0f,
        @SerializedName("GROUP_RETAIL_PRICE") val groupRetailPrice: Float = 0f,
        @SerializedName("DEAL_PRICE_KIND") val dealPriceKind: String? = "",
        @SerializedName("DEAL_PRICE") val dealPrice: Float = 0f,
        @SerializedName("MARKET_PRICE") val marketPrice: Float = 0f,
        @SerializedName("SUBSIDY_PRICE") val subsidyPrice: Float = 0f,
        @SerializedName("SELL_PRICE") val sellPrice: Float = 0f,
        @SerializedName("FINAL_PRICE") val finalPrice: Float = 0f,
        @SerializedName("BRAND_NO") val brandNo: Int = 0,
        @SerializedName("BRAND_NM") val brandNm: String? = "",
        @SerializedName("OFFICIAL_SHOP_YN") val officialShopYn: String? = "",
        @SerializedName("BRAND_COUNTRY") val brandCountry: String? = "",
        @SerializedName("SELL_CUST_NO") val sellCustNo: String? = "",
        @SerializedName("NICKNAME") val nickname: String? = "",
        @SerializedName("SATISFACTION_PERCENT") val satisfactionPercent: Float = 0f,
        @SerializedName("REVIEW_CNT") val reviewCnt: Int = 0,
        @SerializedName("MILEAGE_RATE_TYPE") val mileageRateType: String? = "",
        @SerializedName("MILEAGE_RATE") val mileageRate: Int = 0,
        @SerializedName("REMAIN_CNT") val remainCnt: Int = 0,
        @SerializedName("ADULT_YN") val adultYn: String? = "",
        @SerializedName("MOVE_YN") val moveYn: String? = "",
        @SerializedName("MV_VIDEO_YN") val mvVideoYn: String? = "",
        @SerializedName("GOODS_SVC_TYPE") val goodsSvcType: String? = "",
        @SerializedName("PR_PROMOTION_NO") val prPromotionNo: Int = 0,
        @SerializedName("PR_START_DT") val prStartDt: String? = "",
        @SerializedName("QOO_ONLY_YN") val qooOnlyYn: String? = "",
        @SerializedName("SLP_NO") val slpNo: Int = 0,
        @SerializedName("SLP_TYPE") val slpType: String? = "",
        @SerializedName("SLP_START_DT") val slpStartDt: String? = "",
        @SerializedName("SLP_END_DT") val slpEndDt: String? = "",
        @SerializedName("SLP_DISCOUNT_TYPE") val slpDiscountType: String? = "",
        @SerializedName("SLP_DISCOUNT_AMOUNT") val slpDiscountAmount: Int = 0,
        @SerializedName("COUPON") val coupon: List<GarraVia>? = emptyList(),
        @SerializedName("IMAGE_URL") val imageUrl: String? = "",
        @SerializedName("CONNECT_URL") val connectUrl: String? = "",
        @SerializedName("PR_STICKER_IMG_LINK") val prStickerImgLink: String? = "",
        @SerializedName("PR_STICKER_TXT_TITLE") val prStickerTxtTitle: String? = "",
        @SerializedName("PR_STICKER_TXT_TITLE_COLOR") val prStickerTxtTitleColor: String? = "",
        @SerializedName("AFFILIATED_INFO") val affiliatedInfo: String? = "",
        @SerializedName("AFFILIATED_INFO_COLOR") val affiliatedInfoColor: String? = "",
        @SerializedName("CARD_IMAGE_URL") val cardImageUrl: String? = "",
        @SerializedName("FINAL_PRICE_TEXT_COLOR") val finalPriceTextColor: String? = "",
        @SerializedName("DISCOUNT_INFO_TEXT") val discountInfoText: String? = "",
        @SerializedName("PR_PROMOTION_TYPE") val prPromotionType: String? = "",
        @SerializedName("SKU_MAPPING_CNT") val skuMappingCnt: Int?,
        @SerializedName("DISCOUNT_RATE_TEXT_COLOR") val prLabelTextColor: String?,
        @SerializedName("GUARANTEE_TEXT") val guaranteeText: String? = "",
        @SerializedName("GUARANTEE_TEXT_COLOR") val guaranteeTextColor: String? = "",
        @SerializedName("GUARANTEE_IMAGE_URL") val guaranteeImageUrl: String? = "",
        @SerializedName("GUARANTEE_IMAGE_URL_DARK") val guaranteeImageUrlDark: String? = "",
        @SerializedName("GUARANTEE_DAY") val guaranteeDay: String? = "",
)
