/*
 * Holds one goods record as Gson parses it from JSON, with each property bound to an upper-case
 * key through @SerializedName. Apart from gdNo, every property is nullable, so callers must handle
 * keys the server leaves out. Nested lists and objects, such as the promotion, brand and GarraVia
 * entries, are parsed into their own model types.
 */
package net.sytador.common.data.models.goods

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.GarraVia

/**
 * Gson finds no no-argument constructor here, because gdNo has no default, so it builds the object
 * without running the constructor. The empty-list and empty-string defaults then apply only to
 * instances created in Kotlin code, and absent keys arrive as null. The sticker link reads from
 * either QM_STICKER_IMG_LINK or STICKER_IMG_LINK but is written only under the first. groupCode,
 * typed Any?, takes whatever shape the JSON holds, such as a Double for a number.
 */
data class NewGoodsData(
    @SerializedName("GD_NO")
    val gdNo: String,
    @SerializedName("GD_NM")
    val gdNm: String?,
    @SerializedName("FINAL_PRICE")
    val finalPrice: Double?,
    @SerializedName("FINAL_PRICE_TEXT")
    val finalPriceText: String?,
    @SerializedName("FINAL_PRICE_TEXT_COLOR")
    val finalPriceTextColor: String?,
    @SerializedName("DISCOUNT_INFO_TEXT")
    val discountInfoText: String?,
    @SerializedName("CONNECT_URL")
    val connectUrl: String?,
    @SerializedName("IMG_CONTENTS_NO")
    val imgContentsNo: Long?,
    @SerializedName("IMAGE_URL")
    val imageUrl: String?,
    @SerializedName("ADULT_YN")
    val adultYN: String?,
    @SerializedName("SOLDOUT_YN")
    val soldOutYN: String?,
    @SerializedName("BRAND_COUNTRY")
    val brandCountry: String?,
    @SerializedName("TID")
    val tid: String?,
    @SerializedName("GROUP_CODE")
    val groupCode: Any?,
    @SerializedName("GDLC_CD")
    val gdlcCd: String?,
    @SerializedName("GDMC_CD")
    val gdmcCd: String?,
    @SerializedName("GDSC_CD")
    val gdscCd: String?,
    @SerializedName("REVIEW_POINT")
    val reviewPoint: String?,
    @SerializedName("REVIEW_COUNT")
    val reviewCount: Int?,
    @SerializedName("REVIEW_COUNT_TEXT")
    val reviewText: String?,
    @SerializedName("MILEAGE_RATE_TYPE")
    val mileageRateType: String?,
    @SerializedName("MILEAGE_PRICE")
    val mileagePrice: Double?,
    @SerializedName("QOO_ONLY_YN")
    val qooOnlyYn: String?,
    @SerializedName("GARRAVIA")
    val garraVia: List<GarraVia>? = ArrayList(),
    @SerializedName("FREE_DELIVERY_YN")
    val freeDeliveryYn: String?,
    @SerializedName("FREE_DELIVERY_TEXT")
    val freeDeliveryText: String?,
    @SerializedName(value = "QM_STICKER_IMG_LINK", alternate = ["STICKER_IMG_LINK"])
    val qmStickerImgLink: String?,
    @SerializedName("PROMOTION_INFO")
    val promotionInfo: List<QPromotionInfo>?,
    @SerializedName("SKU_MAPPING_CNT")
    val skuMappingCnt: Int?,
    @SerializedName("GOODS_SVC_TYPE")
    val goodsSvcType: String?,
    @SerializedName("BRAND_INFO")
    val brandInfo: BrandInfo?,
    @SerializedName("PRICE_DETAIL_POPUP_YN")
    val priceDetailPopupYn: String? = "",
    @SerializedName("GUARANTEE_TEXT")
    val guaranteeText: String? = "",
    @SerializedName("GUARANTEE_TEXT_COLOR")
    val guaranteeTextColor: String? = "",
    @SerializedName("GUARANTEE_IMAGE_URL")
    val guaranteeImageUrl: String? = "",
    @SerializedName("GUARANTEE_IMAGE_URL_DARK")
    val guaranteeImageUrlDark: String? = "",
    @SerializedName("GUARANTEE_DAY")
    val guaranteeDay: String? = "",
    @SerializedName("DISCOUNT_RATE_TEXT_COLOR")
    val discountRateTextColor: String? = "",
)
