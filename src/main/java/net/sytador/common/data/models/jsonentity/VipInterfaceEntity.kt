/*
 * Holds one item record that Gson fills from JSON, using the snake_case keys in each
 * SerializedName, and that Room can also store as a table row. Every field is a String except
 * garraVia, which is a list of GarraVia. Because every constructor parameter has a default, Kotlin
 * also generates a no-argument constructor. That lets a missing JSON key keep its default value.
 * Most text fields start empty, the yes/no flags adultYn and soldOutYn start as "N", the
 * count-like fields start as "0", and type starts as "T". The last four fields are non-nullable
 * Strings, while all the other fields accept null.
 */
package net.sytador.common.data.models.jsonentity

import androidx.room.Entity
import net.sytador.common.data.models.GarraVia
import com.google.gson.annotations.SerializedName

/**
 * Room names the table after this tableName string rather than after the class, so any queries
 * against this entity must use "RecentHistoryItemInfoEntity".
 */
@Entity(tableName = "RecentHistoryItemInfoEntity")
data class VipInterfaceEntity(
        @SerializedName("code")
        var code: String? = "",

        @SerializedName("title")
        val title: String? = "",

        @SerializedName("final_price")
        val finalPrice: String? = "",

        @SerializedName("final_price_text_color")
        val finalPriceTextColor: String? = "",

        @SerializedName("adult_yn")
        val adultYn: String? = "N",

        @SerializedName("connect_url")
        val connectUrl: String? = "",

        @SerializedName("pr_sticker_img_link")
        val prStickerImgLink: String? = "",

        @SerializedName("pr_promotion_type")
        val prPromotionType: String? = "",

        @SerializedName("pr_sticker_txt_title")
        val prStickerTxtTitle: String? = "",

        @SerializedName("url")
        val url: String? = "",

        @SerializedName("pr_sticker_txt_title_color")
        val prStickerTxtTitleColor: String? = "",

        @SerializedName("garravia")
        val garraVia: List<GarraVia>? = ArrayList(),

        @SerializedName("pr_start_dt")
        val prStartDt: String? = "",

        @SerializedName("pr_end_dt")
        val prEndDt: String? = "",

        @SerializedName("sku_mapping_cnt")
        var skuMappingCnt: String? = "0",

        @SerializedName("type")
        var type: String? = "T",

        @SerializedName("discount_info_text")
        val discountInfoText: String? = "",

        @SerializedName("pr_label_text_color")
        val prLabelTextColor: String? = "",

        @SerializedName("goods_svc_type")
        val goodsSvcType: String? = "",

        @SerializedName("pr_super_point")
        val prSuperPoint: String? = "0",

        @SerializedName("mileage_price")
        val mileagePrice: String? = "0",

        @SerializedName("pr_point_icon_image")
        val prPointIconImage: String? = "",

        @SerializedName("soldout_yn")
        val soldOutYn: String? = "N",

        @SerializedName("pr_point_text_color")
        val prPointTextColor: String? = "",

        @SerializedName("brand_country")
        var brandCountry: String? = "",

        @SerializedName("group_ctg")
        var groupCtg: String? = "",

        @SerializedName("l_ctg")
        var lCtg: String? = "",

        @SerializedName("m_ctg")
        var mCtg: String? = "",

        @SerializedName("s_ctg")
        var sCtg: String? = "",

        @SerializedName("product_list")
        val productList: String = "",

        @SerializedName("page_name")
        val pageName: String = "",

        @SerializedName("enc_cps_info")
        val encCpsInfo: String = "",

        @SerializedName("dt")
        val dt: String = ""
)
