/*
 * Holds one goods entry of a section, filled by Gson from JSON keys named in the @SerializedName
 * annotations, and derives a few display values from those raw strings. Every constructor
 * parameter has a default, so Kotlin on the JVM also generates a no-arg constructor, and keys
 * missing from the JSON keep these defaults. The derived members choose between paired fields: the
 * row number text or the older row number, and promotionType or prPromotionType. The two promotion
 * members try these in opposite orders. Flags are kept as strings and compared to fixed literals
 * such as "Y" or "QM".
 */
package net.sytador.common.data.models.goods

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import constants.FilterConstants
import net.sytador.common.data.models.GarraVia

/**
 * Most fields are read-only, but imageUrl, prStickerImgLink, cardImageUrl, affiliatedInfo,
 * affiliatedInfoColor, goodsInfo and prPointTextColor are vars that can be changed after parsing.
 * Since this is a data class, equals and hashCode cover every constructor field, including those
 * vars.
 */
data class SectionGoodsItem(
        @SerializedName("row_number_text") val rowNumberText: String? = null,
        @SerializedName("row_number") val oldRowNumber: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("sub_title") val subTitle: String? = null,
        @SerializedName("gd_nm") val gdNm: String? = null,
        @SerializedName("gd_no") val gdNo: String? = null,
        @SerializedName("delivery_free_yn") val deliveryFreeYn: String? = null,
        @SerializedName("delivery_fee") val deliveryFee: String? = null,
        @SerializedName("left_count") val leftCount: String? = null,
        @SerializedName("delivery_international_yn") val overSeeDeliveryYn: String? = null,
        @SerializedName("mileage_price") val mileagePrice: String? = "0",
        @SerializedName("satisfaction_percent") val satisfactionPercent: String? = null,
        @SerializedName("review_count") val reviewCount: String? = null,
        @SerializedName("discount_rate") val discountRate: String? = null,
        @SerializedName("discount_info_text") val discountInfoText: String? = null,
        @SerializedName("retail_price") val retailPrice: String? = null,
        @SerializedName("sell_price") val sellPrice: String? = null,
        @SerializedName("final_price") val finalPrice: String? = null,
        @SerializedName("final_price_text_color") val finalPriceTextColor: String? = null,
        @SerializedName("adult_yn") val adultYn: String? = null,
        @SerializedName("image_url") var imageUrl: String? = null,
        @SerializedName("connect_url") val connectUrl: String? = null,
        @SerializedName("group_price_now_qty") val groupPriceNowQty: String? = null,
        @SerializedName("pr_sticker_img_link") var prStickerImgLink: String? = null,
        @SerializedName("pr_sticker_txt_title") val prStickerTxtTitle: String? = null,
        @SerializedName("pr_sticker_txt_title_color") val prStickerTxtTitleColor: String? = null,
        @SerializedName("pr_label_sticker_1") val prLabelSticker1: String? = null,
        @SerializedName("pr_label_sticker_2") val prLabelSticker2: String? = null,
        @SerializedName("pr_label_price_text") val prLabelPriceText: String? = null,
        @SerializedName("deal_card_title") val _dealCardTitle: String? = null,
        @SerializedName("deal_card_bg") val _dealCardBg: String? = null,
        @SerializedName("add_card_title") val _addCardTitle: String? = null,
        @SerializedName("add_card_bg") val _addCardBg: String? = null,
        @SerializedName("event_stiker") val eventStiker: String? = null,
        @SerializedName("group_ctg") val groupCtg: String? = null,
        @SerializedName("l_ctg") val lCtg: String? = null,
        @SerializedName("m_ctg") val mCtg: String? = null,
        @SerializedName("s_ctg") val sCtg: String? = null,
        @SerializedName("power_rankup") val powerRankup: String? = null,
        @SerializedName("discount_type") val discountType: String? = null,
        @SerializedName("promotion_name") val _promotionName: String? = null,
        @SerializedName("representative_review") val representativeReview: String? = null,
        @SerializedName("priority") val priority: String? = null,
        @SerializedName("total_cnt") val total_cnt: Int = 0,
        @SerializedName("satisfaction_avg_point") val satisfaction_avg_point: Int = 0,
        @SerializedName("satisfaction_point") val satisfaction_point: Int = 0,
        @SerializedName("pr_label_text") val prLabelText: String? = null,
        @SerializedName("pr_promotion_price") val pr_promotion_price: Int = 0,
        @SerializedName("gdmc_cd") val gdmc_cd: String = "",
        @SerializedName("rank_point") val rank_point: Int = 0,
        @SerializedName("disp_start_dt") val dispStartDt: String? = null,
        @SerializedName("disp_end_dt") val dispEndDt: String? = null,
        @SerializedName("card_image_url") var cardImageUrl: String? = "",
        @SerializedName("affiliated_info") var affiliatedInfo: String? = "",
        @SerializedName("affiliated_info_color") var affiliatedInfoColor: String? = "",
        @SerializedName("goods_info") var goodsInfo: String? = "",
        @SerializedName("count_info") val countInfo: String? = "",
        @SerializedName("count_info_color") val countInfoColor: String? = "",
        @SerializedName("soldout_yn") val soldoutYn: String? = "",
        @SerializedName("pr_label_text_color") val prLabelTextColor: String? = "",
        @SerializedName("ranking_fluctuation") val rankingFluctuation: String? = "",

        @SerializedName("cps_yn") val cpsYn: String? = "N",
        @SerializedName("cps_campaign_no") val cpsCampaignNo: Long? = null,
        @SerializedName("cps_campaign_fee") val cpsCampaignFee: Int? = null,
        @SerializedName("brand_country") val brandCountry: String? = null,
        @SerializedName("pr_promotion_type") val prPromotionType: String? = null,
        @SerializedName("promotion_type") val promotionType: String? = null,

        @SerializedName("pr_point_icon_image") val prPointIconImage: String? = "",
        @SerializedName("pr_point_text_color") var prPointTextColor: String = "",
        @SerializedName("pr_super_point") val prSuperPoint: String? = "0",
        @SerializedName("garravia") val garraVia: List<GarraVia>? = ArrayList(),
        @SerializedName("sku_mapping_cnt") val skuMappingCnt: Int? = 0,
        @SerializedName("goods_svc_type") val goodsSvcType: String? = "",
        @SerializedName("ga_product_type") val gaProductType: String? = "",
        @SerializedName("top_card_text_url") val topCardTextUrl: String? = "",

        @SerializedName("free_delivery_text") val freeDeliveryText: String? = "",
        @SerializedName("price_detail_popup_yn") val priceDetailPopupYn: String? = "",
        @SerializedName("guarantee_text") val guaranteeText: String? = "",
        @SerializedName("guarantee_text_color") val guaranteeTextColor: String? = "",
        @SerializedName("guarantee_image_url") val guaranteeImageUrl: String? = "",
        @SerializedName("guarantee_image_url_dark") val guaranteeImageUrlDark: String? = "",
        @SerializedName("guarantee_day") val guaranteeDay: String? = "",
        @SerializedName("discount_rate_text_color") val discountRateTextColor: String? = "",
) {

    // Uses no state of the item: it appends the index to the given value and passes the joined
    // text to String.format as the format string, so "banner_" with index 3 gives "banner_3".
    fun getLogEventValue(logEventValue: String, index: Int): String {
        return String.format(logEventValue + index)
    }

    // Falls back to promotionType only when prPromotionType is null
    private fun getRealPromotionType(): String? {
        // The elvis operator replaces only null, so an empty prPromotionType is returned as ""
        // rather than falling back.
        return prPromotionType ?: promotionType
    }

    fun getRowNumber(): String? {
        // TextUtils.isEmpty is true for both null and "", so rowNumberText "" with oldRowNumber
        // "5" yields "5". The result is still null when both fields are null.
        return if (TextUtils.isEmpty(rowNumberText)) oldRowNumber else rowNumberText
    }

    // Unlike getRealPromotionType, this tries promotionType first and skips empty strings as well
    // as nulls. For example, promotionType "" with prPromotionType "X" yields "X". When both
    // fields are null or empty, the result is "normal". The _promotionName field parsed from
    // "promotion_name" is not consulted here.
    val promotionName: String
        get() {
            if (!promotionType.isNullOrEmpty()) {
                return promotionType
            } else if (!prPromotionType.isNullOrEmpty()) {
                return prPromotionType
            }
            return "normal"
        }

    // The comparison is exact and case-sensitive, so a null, "y" or "N" value all give false.
    fun isFreeDelivery(): Boolean {
        return "Y" == deliveryFreeYn
    }

    val isPromotionBadge: Boolean
        get() {
            // This local variable shadows the promotionType property, so the next line checks the
            // prPromotionType-first value rather than the raw field.
            val promotionType = getRealPromotionType()
            // The match ignores case, and a null type gives false through the elvis. Because an
            // empty prPromotionType is kept as "", it also blocks a matching promotionType, and
            // the result is false.
            return promotionType?.equals(FilterConstants.BADGE_PROMOTION_TYPE, ignoreCase = true)
                    ?: false
        }

    // This is a case-sensitive exact match, so the default goodsSvcType of "" and a null value
    // both give false.
    val isWelteNorType: Boolean
        get() = "QM" == goodsSvcType
}
