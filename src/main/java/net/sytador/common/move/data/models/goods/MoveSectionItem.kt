package net.sytador.common.move.data.models.goods

import net.sytador.common.data.models.GarraVia
import com.google.gson.annotations.SerializedName

/**
 * The fields without a SerializedName key (rankingColor, gaProductList, ranking) keep their defaults unless a
 * caller sets them. Defaults apply only when an argument is omitted, so an explicit null stays
 * null in the nullable fields. Because ranking is a var and every constructor property takes part
 * in equals and hashCode, reassigning it changes the item's hash and breaks lookups in hash-based
 * sets or maps.
 */
data class MoveSectionItem(
        @SerializedName("GD_NO") val gdNo: String,
        @SerializedName("TITLE") val title: String,
        @SerializedName("FINAL_PRICE") val finalPrice: Double,
        @SerializedName("FINAL_PRICE_TEXT_COLOR") val finalPriceTextColor: String,
        @SerializedName("VIDEO_YN") val videoYN: String,
        @SerializedName("CONNECT_URL") val connectUrl: String,
        @SerializedName("IMAGE_URL") val imageUrl: String,
        @SerializedName("IMAGE_URL_2") val imageUrl2: Any,
        @SerializedName("ADULT_YN") val adultYN: String,
        @SerializedName("SOLDOUT_YN") val soldOutYN: String,
        @SerializedName("BRAND_COUNTRY") val brandCountry: String,
        @SerializedName("PR_PROMOTION_NO") val prPromotionNo: Int,
        @SerializedName("PR_STICKER_IMG_LINK") val prStickerImgLink: String,
        @SerializedName("PR_STICKER_TXT_TITLE") val prStickerTxtTitle: String,
        @SerializedName("PR_STICKER_TXT_TITLE_COLOR") val prStickerTxtTitleColor: String,
        @SerializedName("GROUP_CODE") val groupCode: String,
        @SerializedName("GDLC_CD") val gdlcCd: String,
        @SerializedName("GDMC_CD") val gdmcCd: String,
        @SerializedName("GDSC_CD") val gdsdCD: String,
        @SerializedName("COUPON_INFO_TEXT") val couponInfoText: String,
        @SerializedName("DESCRIPTION") val description: String,
        @SerializedName("TID") val tid: String,
        @SerializedName("UPDATE_DT") val updateDt: String,
        @SerializedName("ITEM_TYPE") val itemType: String,
        @SerializedName("REVIEW_POINT") val reviewPoint: String,
        @SerializedName("REVIEW_COUNT") val reviewCount: Int,
        @SerializedName("BGCOLOR") val bgColor: String,
        @SerializedName("MILEAGE_PRICE") val mileagePrice: String? = "0",

        @SerializedName("PR_PROMOTION_TYPE") val prPromotionType: String?,
        @SerializedName("PR_POINT_ICON_IMAGE") val prPointIconImage: String?,
        @SerializedName("PR_POINT_TEXT_COLOR") val prPointTextColor: String?,
        @SerializedName("PR_SUPER_POINT") val prSuperPoint: Int?,
        @SerializedName("PICK_YN") val pickYN: String,

        val rankingColor: Int = 0,

        // GA
        val gaProductList: String = "",

        // Ranking
        var ranking: String = "",


        @SerializedName("GARRAVIA") val garraVia: List<GarraVia>? = mutableListOf(),
        @SerializedName("GDMC_NM") val gdmcNm: String? = "",
        @SerializedName("DISCOUNT_INFO_TEXT") val discountInfoText: String? = "",
        @SerializedName("DISPLAY_START_DT") val displayStartDt: String? = "",
        @SerializedName("DISPLAY_END_DT") val displayEndDt: String? = "",
        @SerializedName("GOODS_SVC_TYPE") val goodsSvcType: String? = ""
)
