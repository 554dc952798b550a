package net.sytador.common.data.models.interest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.sytador.common.data.models.GarraVia
import o4.c_2

@Entity(tableName = "InterestItemList")
data class InterestItemListEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "seq")
    var seq: Int,                       // 자동으로 생성되는 key 값.
    @c_2("code") var code: String? = "",
    @c_2("title") val title: String? = "",
    @c_2("type") var type: String? = "T",
    @c_2("final_price") val finalPrice: String? = "",
    @c_2("final_price_text_color") val finalPriceTextColor: String? = "",
    @c_2("adult_yn") val adultYn: String? = "N",
    @c_2("connect_url") val connectUrl: String? = "",
    @c_2("url") val url: String? = "",
    @c_2("pr_sticker_img_link") val prStickerImgLink: String? = "",
    @c_2("pr_promotion_type") val prPromotionType: String? = "",
    @c_2("pr_sticker_txt_title") val prStickerTxtTitle: String? = "",
    @c_2("pr_sticker_txt_title_color") val prStickerTxtTitleColor: String? = "",

    @c_2("garravia") val garraVia: List<GarraVia>? = ArrayList(),

    @c_2("pr_label_price_text") val prLabelPriceText: String? = "",
    @c_2("pr_label_text_color") val prLabelTextColor: String? = "",

    @c_2("goods_svc_type") val goodsSvcType: String? = "",
    @c_2("sku_mapping_cnt") val skuMappingCnt: String? = "",
    @c_2("discount_info_text") val discountInfoText: String? = "",

    @c_2("mileage_price") val mileagePrice: String? = "0",
    @c_2("pr_super_point") val prSuperPoint: String? = "0",
    @c_2("pr_point_icon_image") val prPointIconImage: String? = "",
    @c_2("pr_point_text_color") val prPointTextColor: String? = "",
    @c_2("soldout_yn") val soldOutYn: String? = "N",

    @c_2("is_valid") var isValid: String? = "N",

    @c_2(value = "viewed_dt", alternate = ["reg_dt"]) var viewedDt: String? = "",

    @c_2("group_ctg") var groupCtg: String? = "",
    @c_2("l_ctg") var lCtg: String? = "",

    @c_2("m_ctg") var mCtg: String? = "",
    @c_2("s_ctg") var sCtg: String? = "",
    @c_2("brand_country") var brandCountry: String? = "",
    @c_2("review_count") var reviewCount: String? = "0",
    @c_2("review_point") var reviewPoint: String? = "0",
    @c_2("tid") var tid: String? = "",

    @c_2("price_detail_popup_yn")
    val priceDetailPopupYn: String? = "",

    @c_2("guarantee_text") val guaranteeText: String? = "",
    @c_2("guarantee_text_color") val guaranteeTextColor: String? = "",
    @c_2("guarantee_image_url") val guaranteeImageUrl: String? = "",
    @c_2("guarantee_image_url_dark") val guaranteeImageUrlDark: String? = "",
    @c_2("guarantee_day") val guaranteeDay: String? = ""
)
