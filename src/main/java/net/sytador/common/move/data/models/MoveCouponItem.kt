/*
 * Holds one coupon or event entry parsed from JSON by Gson, carrying seller, event, discount,
 * quantity, validity-period and display fields as a plain immutable value with no behaviour of its
 * own. Each property is bound to its JSON key by its @SerializedName string, so renaming a Kotlin
 * property leaves parsing unchanged, while editing a key string silently stops that field from
 * being read. Some properties are named differently from their keys, such as costbasisStartDate
 * for costbasis_start_dt, so look up the annotation rather than the property name when matching
 * server fields.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor on the
 * JVM, and Gson can use it so that keys absent from the JSON keep these defaults. A key sent with
 * an explicit JSON null still overrides an empty-string default, which is why the reference-typed
 * fields are nullable and why callers must treat null and "" alike, for example both eid and
 * sellerId.
 */
data class MoveCouponItem(
    @SerializedName("seller_shop_name")
    val sellerShopName: String? = "",
    @SerializedName("connect_url")
    val connectUrl: String? = "",
    @SerializedName("font_color")
    val fontColor: String? = "",
    @SerializedName("download_color")
    val downloadColor: String? = "",
    @SerializedName("seller_id")
    val sellerId: String? = null,
    @SerializedName("seller_cust_no")
    val sellerCustNo: String? = null,
    @SerializedName("eid")
    val eid: String? = "",
    @SerializedName("eid_enc")
    val eidEnc: String? = "",
    @SerializedName("enc_eid")
    val encEid: String? = "",
    @SerializedName("seller_cust_no_enc")
    val sellerCustNoEnc: String? = "",
    @SerializedName("coupon_info_txt")
    val couponInfoTxt: String? = "",
    @SerializedName("g_eid")
    val gEid: Int = 0,
    @SerializedName("event_nm")
    val eventNm: String? = null,
    @SerializedName("event_group_nm")
    val eventGroupNm: String? = null,
    @SerializedName("e_start_dt")
    val eStartDt: String? = "",
    @SerializedName("e_end_dt")
    val eEndDt: String? = "",
    @SerializedName("win_num_per_day")
    val winNumPerDay: Int = 0,
    @SerializedName("remain_cnt")
    val remainCnt: Int = 0,
    @SerializedName("dc_master_seqno")
    val dcMasterSeqno: Int = 0,
    @SerializedName("coupon_nm")
    val couponNm: String? = "",
    @SerializedName("coupon_discount_title")
    val couponDiscountTitle: String? = "",
    @SerializedName("coupon_title")
    val couponTitle: String? = "",
    @SerializedName("coupon_sub_title")
    val couponSubTitle: String? = "",
    @SerializedName("cost_unit")
    val costUnit: String? = "",
    @SerializedName("cost_price")
    val costPrice: Int = 0,
    @SerializedName("cost_rate")
    val costRate: Int = 0,
    @SerializedName("app_cnt")
    val appCnt: Int = 0,
    @SerializedName("who_fee")
    val whoFee: String? = "",
    @SerializedName("available_yn")
    val availableYn: String? = null,
    @SerializedName("coupon_cnt")
    val couponCnt: Int = 0,
    @SerializedName("possible_price")
    val possiblePrice: Double? = 0.0,
    @SerializedName("purpose")
    val purpose: String? = "",
    @SerializedName("limit_max_price")
    val limitMaxPrice: Double? = 0.0,
    @SerializedName("usable_period_type")
    val usablePeriodType: String? = "",
    @SerializedName("costbasis_start_dt")
    val costbasisStartDate: String? = "",
    @SerializedName("costbasis_end_dt")
    val costbasisEndDate: String? = "",
    @SerializedName("usable_period_start_dt")
    val usablePeriodStartDate: String? = "",
    @SerializedName("usable_period_end_dt")
    val usablePeriodEndDate: String? = "",
    @SerializedName("usable_period_activate")
    val usablePeriodActivate: Int? = 0,
    @SerializedName("usable_period_days")
    val usablePeriodDays: Int? = 0,
    @SerializedName("display_start_dt")
    val displayStartDt: String? = "",
    @SerializedName("display_end_dt")
    val displayEndDt: String? = "",
    @SerializedName("period_timezone")
    val periodTimezone: String? = "",
    @SerializedName("promotion_coupon_yn")
    val promotionCouponYN: String? = "",
    @SerializedName("shop_img")
    val shopImg: String? = "",
    @SerializedName("coupon_all_down")
    val couponAllDown: String? = "",
    @SerializedName("coupon_all_down_complete")
    val couponAllDownComplete: String? = ""
)
