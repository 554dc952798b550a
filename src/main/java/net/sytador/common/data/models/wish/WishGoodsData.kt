package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.GarraVia

/**
 * Maps one wish-list item from JSON keys named in SerializedName; all are upper case except
 * groupId. Because every parameter has a default, Kotlin emits a no-argument constructor, so Gson
 * fills defaults when a key is absent. An explicit JSON null still replaces the default, so most
 * fields are nullable. The *Yn fields are kept as strings, not booleans.
 */
data class WishGoodsData(
        @SerializedName(value = "ITEM_TYPE") val itemType: String? = "",
        @SerializedName(value = "ITEM_CODE") val itemCode: String = "",
        @SerializedName(value = "TITLE") val title: String? = "",
        @SerializedName(value = "CONNECT_URL") val connectUrl: String? = "",
        @SerializedName(value = "IMAGE_URL") val imageUrl: String? = "",
        @SerializedName(value = "FINAL_PRICE") val finalPrice: Int = 0,
        @SerializedName(value = "FINAL_PRICE_TEXT") val finalPriceText: String? = "",
        @SerializedName(value = "FINAL_PRICE_TEXT_COLOR") val finalPriceTextColor: String? = "",
        @SerializedName(value = "MOVE_YN") val moveYn: String? = "",
        @SerializedName(value = "PREV_PRODUCT_LIST") val prevProductList: String? = "",
        @SerializedName(value = "ADULT_YN") val adultYn: String? = "",
        @SerializedName(value = "SOLDOUT_YN") val soldOutYn: String? = "",
        @SerializedName(value = "PR_PROMOTION_NO") val prPromotionNo: Int = 0,
        @SerializedName(value = "PR_STICKER_IMG_LINK") val prStickerImgLink: String? = "",
        @SerializedName(value = "PR_STICKER_TXT_TITLE") val prStickerTxtTitle: String? = "",
        @SerializedName(value = "PR_STICKER_TXT_TITLE_COLOR") val prStickerTxtTitleColor: String? = "",
        @SerializedName(value = "MOVE_STICKER_IMG_LINK") val moveStickerImgLink: String? = "",
        @SerializedName(value = "GARRAVIA") val garraVia: List<GarraVia>? = emptyList(),
        @SerializedName(value = "ENC_CPS_INFO") val encCpsInfo: String? = "",
        @SerializedName(value = "CPS_YN") val cpsYn: String? = "",
        @SerializedName(value = "CAMPAIGN_NO") val campaignNo: Int = 0,
        @SerializedName(value = "CPS_FEE_RATE") val cpsFeeRate: Int = 0,
        @SerializedName(value = "PR_PROMOTION_TYPE") val prPromotionType: String? = "",
        @SerializedName(value = "SKU_MAPPING_CNT") val skuMappingCnt: Int? = 0,
        @SerializedName(value = "GOODS_SVC_TYPE") val goodsSvcType: String? = "",
        @SerializedName(value = "CATALOG_TAG_IMG_LINK") val catalogTagImgLink: String? = "",
        @SerializedName(value = "groupId") val groupId: Int = 0
)
