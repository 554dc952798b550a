package net.sytador.common.data.models.recent

import net.sytador.common.data.models.GarraVia
import o4.c_2

/**
 * Every property has a default, so the class can be built with no arguments. The data-class equals
 * and hashCode cover index, isEdit and viewType as well, so the same item in a different edit
 * state or view type compares unequal. Only encCpsInfo, goodsSvcType and brandCountry may be null;
 * the YN flags are strings, not booleans.
 */
data class RecentHistoryItem(
    var index: Int = 0,
    @c_2("ITEM_TYPE") val itemType: String = "",
    @c_2("ITEM_CODE") val itemCode: String = "",
    @c_2("TITLE") val title: String = "",
    @c_2("CONNECT_URL") val connectUrl: String = "",
    @c_2("IMAGE_URL") val imageUrl: String = "",
    @c_2("FINAL_PRICE_TEXT") val finalPriceText: String = "",
    @c_2("FINAL_PRICE_TEXT_COLOR") val finalPriceTextColor: String = "",
    @c_2("FINAL_PRICE") val finalPrice: String = "",
    @c_2("MOVE_YN") val moveYn: String = "",
    @c_2("PREV_PRODUCT_LIST") val prevProductList: String = "",
    @c_2("ADULT_YN") val adultYn: String = "",
    @c_2("SOLDOUT_YN") val soldOutYn: String = "",
    @c_2("PR_PROMOTION_NO") val prPromotionNO: Int = 0,
    @c_2("PR_STICKER_IMG_LINK") val prStickerImgLink: String = "",
    @c_2("MOVE_STICKER_IMG_LINK") val moveStickerImgLink: String = "",

    @c_2("GDLC_CD") val gdlcCd: String = "",
    @c_2("GDMC_CD") val gdmcCd: String = "",
    @c_2("GDSC_CD") val gdscCd: String = "",
    @c_2("GROUP_CODE") val groupCode: String = "",
    @c_2("ENC_CPS_INFO") val encCpsInfo: String? = "",
    @c_2("CPS_YN") val cpsYn: String = "",
    @c_2("CAMPAIGN_NO") val campaignNo: Int = 0,
    @c_2("CPS_FEE_RATE") val cpsFeeRate: Int = 0,

    @c_2("VIEWED_DT") var viewedDt: String = "",

    @c_2("PR_PROMOTION_TYPE") val prPromotionType: String = "",
    @c_2("PR_POINT_ICON_IMAGE") val prPointIconImage: String = "",
    @c_2("PR_POINT_TEXT_COLOR") val prPointTextColor: String = "",
    @c_2("PR_SUPER_POINT") val prSuperPoint: Int = 0,

    @c_2("GARRAVIA") val garraVia: List<GarraVia> = listOf(),
    @c_2("SKU_MAPPING_CNT") val skuMappingCnt: Int = 0,
    @c_2("GOODS_SVC_TYPE") val goodsSvcType: String? = "",
    @c_2("BRAND_COUNTRY") val brandCountry: String? = "",

    var isEdit: Boolean = false,
    var viewType: RecentHistoryViewType = RecentHistoryViewType.ITEM
)
