package net.sytador.common.data.models.jsonentity

import androidx.room.Entity
import net.sytador.common.data.models.GarraVia
import o4.c_2

/**
 * The table name stays "RecentHistoryItemInfoEntity" even if the class is renamed. Every parameter
 * has a default, so Kotlin also emits a no-argument constructor. The defaults hold only when a
 * value is absent: a nullable field can still hold null, so readers must handle it. Yes/no flags
 * default to "N", and counts and prices are strings defaulting to "0". Only code, skuMappingCnt,
 * type, brandCountry and the category fields can be reassigned.
 */
@Entity(tableName = "RecentHistoryItemInfoEntity")
data class VipInterfaceEntity(
        @c_2("code")
        var code: String? = "",

        @c_2("title")
        val title: String? = "",

        @c_2("final_price")
        val finalPrice: String? = "",

        @c_2("final_price_text_color")
        val finalPriceTextColor: String? = "",

        @c_2("adult_yn")
        val adultYn: String? = "N",

        @c_2("connect_url")
        val connectUrl: String? = "",

        @c_2("pr_sticker_img_link")
        val prStickerImgLink: String? = "",

        @c_2("pr_promotion_type")
        val prPromotionType: String? = "",

        @c_2("pr_sticker_txt_title")
        val prStickerTxtTitle: String? = "",

        @c_2("url")
        val url: String? = "",

        @c_2("pr_sticker_txt_title_color")
        val prStickerTxtTitleColor: String? = "",

        @c_2("garravia")
        val garraVia: List<GarraVia>? = ArrayList(),

        @c_2("pr_start_dt")
        val prStartDt: String? = "",

        @c_2("pr_end_dt")
        val prEndDt: String? = "",

        @c_2("sku_mapping_cnt")
        var skuMappingCnt: String? = "0",

        @c_2("type")
        var type: String? = "T",

        @c_2("discount_info_text")
        val discountInfoText: String? = "",

        @c_2("pr_label_text_color")
        val prLabelTextColor: String? = "",

        @c_2("goods_svc_type")
        val goodsSvcType: String? = "",

        @c_2("pr_super_point")
        val prSuperPoint: String? = "0",

        @c_2("mileage_price")
        val mileagePrice: String? = "0",

        @c_2("pr_point_icon_image")
        val prPointIconImage: String? = "",

        @c_2("soldout_yn")
        val soldOutYn: String? = "N",

        @c_2("pr_point_text_color")
        val prPointTextColor: String? = "",

        @c_2("brand_country")
        var brandCountry: String? = "",

        @c_2("group_ctg")
        var groupCtg: String? = "",

        @c_2("l_ctg")
        var lCtg: String? = "",

        @c_2("m_ctg")
        var mCtg: String? = "",

        @c_2("s_ctg")
        var sCtg: String? = "",

        @c_2("product_list")
        val productList: String = "",

        @c_2("page_name")
        val pageName: String = "",

        @c_2("enc_cps_info")
        val encCpsInfo: String = "",

        @c_2("dt")
        val dt: String = ""
)
