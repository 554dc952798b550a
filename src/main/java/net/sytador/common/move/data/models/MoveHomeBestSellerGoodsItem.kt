/*
 * Holds one best-selling goods item as read from JSON by Gson, with each property bound to its
 * JSON key through @SerializedName. The class has no logic, so callers read its fields directly
 * and handle the nulls themselves.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.GarraVia

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can use
 * it, which keeps a default when a key is absent, while an explicit JSON null still gives null.
 * Some property names differ from their keys (satisfaction_percent becomes reviewPoint,
 * promotion_name becomes prPromotionNo), so match on the key. The yes/no flags stay raw strings,
 * and mileagePrice is text defaulting to "0" while finalPrice is a Double. Because groupCode is
 * typed Any?, its runtime type depends on the JSON value, such as a Double for a number.
 */
data class MoveHomeBestSellerGoodsItem(
        @SerializedName("gd_no")
        val gdNo: String? = "",

        @SerializedName("adult_yn")
        val adultYN: String? = "",

        @SerializedName("moveYn")
        val moveYn: String? = "",

        @SerializedName("videoYn")
        val videoYN: String? = "",

        @SerializedName("soldout_yn")
        val soldOutYN: String? = "",

        @SerializedName("connect_url")
        val connectUrl: String? = "",

        @SerializedName("title")
        val title: String? = "",

        @SerializedName("image_url")
        val imageUrl: String? = "",

        @SerializedName("final_price")
        val finalPrice: Double? = 0.0,

        @SerializedName("final_price_text_color")
        val finalPriceTextColor: String? = "",

        @SerializedName("discount_info_text")
        val discountInfoText: String? = "",

        @SerializedName("coupon_info_text")
        val couponInfoText: String? = "",

        @SerializedName("pr_sticker_img_link")
        val prStickerImgLink: String? ="",

        @SerializedName("item_type")
        val itemType: String? = "",

        @SerializedName("satisfaction_percent")
        val reviewPoint: String? = "",

        @SerializedName("review_count")
        val reviewCount: Int? = 0,

        @SerializedName("garravia")
        val garraVia: List<GarraVia>? = arrayListOf(),

        @SerializedName("pr_point_icon_image")
        val prPointIconImage: String? = "",

        @SerializedName("pr_point_text_color")
        val prPointTextColor: String? = "",

        @SerializedName("pr_sticker_txt_title")
        val prStickerTxtTitle: String? = "",

        @SerializedName("pr_sticker_txt_title_color")
        val prStickerTxtTitleColor: String? = "",

        @SerializedName("pr_super_point")
        val prSuperPoint: Int? = 0,

        @SerializedName("promotion_type")
        val prPromotionType: String? = "",

        @SerializedName("promotion_name")
        val prPromotionNo: String? = "",

        @SerializedName("mileage_price")
        val mileagePrice: String? = "0",

        @SerializedName("brand_country")
        val brandCountry: String? = "",

        @SerializedName("group_ctg")
        val groupCode: Any? = null,

        @SerializedName("l_ctg")
        val gdlcCd: String? = "",

        @SerializedName("m_ctg")
        val gdmcCd: String? = "",

        @SerializedName("s_ctg")
        val gdsdCD: String? = "",

        @SerializedName("gdmc_nm")
        val gdmcNm: String? = ""
)
