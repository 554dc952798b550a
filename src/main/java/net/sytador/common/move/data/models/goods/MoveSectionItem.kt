package net.sytador.common.move.data.models.goods

import net.sytador.common.data.models.GarraVia
import o4.c_2

/**
 * The fields without a c_2 key (rankingColor, gaProductList, ranking) keep their defaults unless a
 * caller sets them. Defaults apply only when an argument is omitted, so an explicit null stays
 * null in the nullable fields. Because ranking is a var and every constructor property takes part
 * in equals and hashCode, reassigning it changes the item's hash and breaks lookups in hash-based
 * sets or maps.
 */
data class MoveSectionItem(
        @c_2("GD_NO") val gdNo: String,
        @c_2("TITLE") val title: String,
        @c_2("FINAL_PRICE") val finalPrice: Double,
        @c_2("FINAL_PRICE_TEXT_COLOR") val finalPriceTextColor: String,
        @c_2("VIDEO_YN") val videoYN: String,
        @c_2("CONNECT_URL") val connectUrl: String,
        @c_2("IMAGE_URL") val imageUrl: String,
        @c_2("IMAGE_URL_2") val imageUrl2: Any,
        @c_2("ADULT_YN") val adultYN: String,
        @c_2("SOLDOUT_YN") val soldOutYN: String,
        @c_2("BRAND_COUNTRY") val brandCountry: String,
        @c_2("PR_PROMOTION_NO") val prPromotionNo: Int,
        @c_2("PR_STICKER_IMG_LINK") val prStickerImgLink: String,
        @c_2("PR_STICKER_TXT_TITLE") val prStickerTxtTitle: String,
        @c_2("PR_STICKER_TXT_TITLE_COLOR") val prStickerTxtTitleColor: String,
        @c_2("GROUP_CODE") val groupCode: String,
        @c_2("GDLC_CD") val gdlcCd: String,
        @c_2("GDMC_CD") val gdmcCd: String,
        @c_2("GDSC_CD") val gdsdCD: String,
        @c_2("COUPON_INFO_TEXT") val couponInfoText: String,
        @c_2("DESCRIPTION") val description: String,
        @c_2("TID") val tid: String,
        @c_2("UPDATE_DT") val updateDt: String,
        @c_2("ITEM_TYPE") val itemType: String,
        @c_2("REVIEW_POINT") val reviewPoint: String,
        @c_2("REVIEW_COUNT") val reviewCount: Int,
        @c_2("BGCOLOR") val bgColor: String,
        @c_2("MILEAGE_PRICE") val mileagePrice: String? = "0",

        @c_2("PR_PROMOTION_TYPE") val prPromotionType: String?,
        @c_2("PR_POINT_ICON_IMAGE") val prPointIconImage: String?,
        @c_2("PR_POINT_TEXT_COLOR") val prPointTextColor: String?,
        @c_2("PR_SUPER_POINT") val prSuperPoint: Int?,
        @c_2("PICK_YN") val pickYN: String,

        val rankingColor: Int = 0,

        // GA
        val gaProductList: String = "",

        // Ranking
        var ranking: String = "",


        @c_2("GARRAVIA") val garraVia: List<GarraVia>? = mutableListOf(),
        @c_2("GDMC_NM") val gdmcNm: String? = "",
        @c_2("DISCOUNT_INFO_TEXT") val discountInfoText: String? = "",
        @c_2("DISPLAY_START_DT") val displayStartDt: String? = "",
        @c_2("DISPLAY_END_DT") val displayEndDt: String? = "",
        @c_2("GOODS_SVC_TYPE") val goodsSvcType: String? = ""
)
