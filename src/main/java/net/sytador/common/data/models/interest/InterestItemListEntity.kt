/*
 * Describes one interest-list item that serves both as a Room row in the InterestItemList table
 * and as a Gson target for server JSON, with each property bound to its snake_case key through
 * SerializedName. Most fields are nullable strings, including prices, counts and Y/N flags, so
 * callers parse them and handle null themselves. The generated seq key is the only field Room
 * fills in on its own.
 */
package net.sytador.common.data.models.interest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.sytador.common.data.models.GarraVia
import com.google.gson.annotations.SerializedName

/**
 * With autoGenerate, Room treats a seq of 0 as unset on insert and assigns the next key, so new
 * items can be built with seq = 0. The viewedDt property accepts either viewed_dt or reg_dt from
 * JSON, letting one entity read both field names. Defaults such as "N" for the Y/N flags and "0"
 * for the review and point counts apply only when the constructor runs without those arguments.
 */
@Entity(tableName = "InterestItemList")
data class InterestItemListEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "seq")
    var seq: Int,                       // 자동으로 생성되는 key 값.
    @SerializedName("code") var code: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("type") var type: String? = "T",
    @SerializedName("final_price") val finalPrice: String? = "",
    @SerializedName("final_price_text_color") val finalPriceTextColor: String? = "",
    @SerializedName("adult_yn") val adultYn: String? = "N",
    @SerializedName("connect_url") val connectUrl: String? = "",
    @SerializedName("url") val url: String? = "",
    @SerializedName("pr_sticker_img_link") val prStickerImgLink: String? = "",
    @SerializedName("pr_promotion_type") val prPromotionType: String? = "",
    @SerializedName("pr_sticker_txt_title") val prStickerTxtTitle: String? = "",
    @SerializedName("pr_sticker_txt_title_color") val prStickerTxtTitleColor: String? = "",

    @SerializedName("garravia") val garraVia: List<GarraVia>? = ArrayList(),

    @SerializedName("pr_label_price_text") val prLabelPriceText: String? = "",
    @SerializedName("pr_label_text_color") val prLabelTextColor: String? = "",

    @SerializedName("goods_svc_type") val goodsSvcType: String? = "",
    @SerializedName("sku_mapping_cnt") val skuMappingCnt: String? = "",
    @SerializedName("discount_info_text") val discountInfoText: String? = "",

    @SerializedName("mileage_price") val mileagePrice: String? = "0",
    @SerializedName("pr_super_point") val prSuperPoint: String? = "0",
    @SerializedName("pr_point_icon_image") val prPointIconImage: String? = "",
    @SerializedName("pr_point_text_color") val prPointTextColor: String? = "",
    @SerializedName("soldout_yn") val soldOutYn: String? = "N",

    @SerializedName("is_valid") var isValid: String? = "N",

    @SerializedName(value = "viewed_dt", alternate = ["reg_dt"]) var viewedDt: String? = "",

    @SerializedName("group_ctg") var groupCtg: String? = "",
    @SerializedName("l_ctg") var lCtg: String? = "",

    @SerializedName("m_ctg") var mCtg: String? = "",
    @SerializedName("s_ctg") var sCtg: String? = "",
    @SerializedName("brand_country") var brandCountry: String? = "",
    @SerializedName("review_count") var reviewCount: String? = "0",
    @SerializedName("review_point") var reviewPoint: String? = "0",
    @SerializedName("tid") var tid: String? = "",

    @SerializedName("price_detail_popup_yn")
    val priceDetailPopupYn: String? = "",

    @SerializedName("guarantee_text") val guaranteeText: String? = "",
    @SerializedName("guarantee_text_color") val guaranteeTextColor: String? = "",
    @SerializedName("guarantee_image_url") val guaranteeImageUrl: String? = "",
    @SerializedName("guarantee_image_url_dark") val guaranteeImageUrlDark: String? = "",
    @SerializedName("guarantee_day") val guaranteeDay: String? = ""
)
