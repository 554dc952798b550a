/*
 * Holds one history entry parsed from JSON whose keys are upper snake case, with a SerializedName
 * annotation mapping each key onto a Kotlin property. Every parameter has a default, so Kotlin
 * emits a no-argument constructor that Gson can use, and keys missing from the payload keep their
 * empty string, zero or empty list. Flags ending in Yn, prices and colours stay as raw strings,
 * leaving any parsing to callers.
 */
package net.sytador.common.data.models.recent

import net.sytador.common.data.models.GarraVia
import com.google.gson.annotations.SerializedName

/**
 * Only index, viewedDt, isEdit and viewType are var, so they can be changed after parsing. index,
 * isEdit and viewType carry no annotation, so Gson matches them by their field names, and viewType
 * starts as ITEM.
 */
data class RecentHistoryItem(
    var index: Int = 0,
    @SerializedName("ITEM_TYPE") val itemType: String = "",
    @SerializedName("ITEM_CODE") val itemCode: String = "",
    @SerializedName("TITLE") val title: String = "",
    @SerializedName("CONNECT_URL") val connectUrl: String = "",
    @SerializedName("IMAGE_URL") val imageUrl: String = "",
    @SerializedName("FINAL_PRICE_TEXT") val finalPriceText: String = "",
    @SerializedName("FINAL_PRICE_TEXT_COLOR") val finalPriceTextColor: String = "",
    @SerializedName("FINAL_PRICE") val finalPrice: String = "",
    @SerializedName("MOVE_YN") val moveYn: String = "",
    @SerializedName("PREV_PRODUCT_LIST") val prevProductList: String = "",
    @SerializedName("ADULT_YN") val adultYn: String = "",
    @SerializedName("SOLDOUT_YN") val soldOutYn: String = "",
    @SerializedName("PR_PROMOTION_NO") val prPromotionNO: Int = 0,
    @SerializedName("PR_STICKER_IMG_LINK") val prStickerImgLink: String = "",
    @SerializedName("MOVE_STICKER_IMG_LINK") val moveStickerImgLink: String = "",

    @SerializedName("GDLC_CD") val gdlcCd: String = "",
    @SerializedName("GDMC_CD") val gdmcCd: String = "",
    @SerializedName("GDSC_CD") val gdscCd: String = "",
    @SerializedName("GROUP_CODE") val groupCode: String = "",
    @SerializedName("ENC_CPS_INFO") val encCpsInfo: String? = "",
    @SerializedName("CPS_YN") val cpsYn: String = "",
    @SerializedName("CAMPAIGN_NO") val campaignNo: Int = 0,
    @SerializedName("CPS_FEE_RATE") val cpsFeeRate: Int = 0,

    @SerializedName("VIEWED_DT") var viewedDt: String = "",

    @SerializedName("PR_PROMOTION_TYPE") val prPromotionType: String = "",
    @SerializedName("PR_POINT_ICON_IMAGE") val prPointIconImage: String = "",
    @SerializedName("PR_POINT_TEXT_COLOR") val prPointTextColor: String = "",
    @SerializedName("PR_SUPER_POINT") val prSuperPoint: Int = 0,

    @SerializedName("GARRAVIA") val garraVia: List<GarraVia> = listOf(),
    @SerializedName("SKU_MAPPING_CNT") val skuMappingCnt: Int = 0,
    @SerializedName("GOODS_SVC_TYPE") val goodsSvcType: String? = "",
    @SerializedName("BRAND_COUNTRY") val brandCountry: String? = "",

    var isEdit: Boolean = false,
    var viewType: RecentHistoryViewType = RecentHistoryViewType.ITEM
)
