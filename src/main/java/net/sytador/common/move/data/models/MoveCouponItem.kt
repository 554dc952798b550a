package net.sytador.common.move.data.models

import o4.c_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A default
 * only applies when the argument is left out, so a nullable field can still hold null. Callers
 * should null-check any String? or Double? field, not rely on "" or 0.0. Most strings default to
 * "", but sellerId, sellerCustNo, eventNm, eventGroupNm and availableYn default to null. Int
 * fields are non-null and default to 0, so an omitted count or price reads the same as a real
 * zero.
 */
data class MoveCouponItem(
    @c_2("seller_shop_name")
    val sellerShopName: String? = "",
    @c_2("connect_url")
    val connectUrl: String? = "",
    @c_2("font_color")
    val fontColor: String? = "",
    @c_2("download_color")
    val downloadColor: String? = "",
    @c_2("seller_id")
    val sellerId: String? = null,
    @c_2("seller_cust_no")
    val sellerCustNo: String? = null,
    @c_2("eid")
    val eid: String? = "",
    @c_2("eid_enc")
    val eidEnc: String? = "",
    @c_2("enc_eid")
    val encEid: String? = "",
    @c_2("seller_cust_no_enc")
    val sellerCustNoEnc: String? = "",
    @c_2("coupon_info_txt")
    val couponInfoTxt: String? = "",
    @c_2("g_eid")
    val gEid: Int = 0,
    @c_2("event_nm")
    val eventNm: String? = null,
    @c_2("event_group_nm")
    val eventGroupNm: String? = null,
    @c_2("e_start_dt")
    val eStartDt: String? = "",
    @c_2("e_end_dt")
    val eEndDt: String? = "",
    @c_2("win_num_per_day")
    val winNumPerDay: Int = 0,
    @c_2("remain_cnt")
    val remainCnt: Int = 0,
    @c_2("dc_master_seqno")
    val dcMasterSeqno: Int = 0,
    @c_2("coupon_nm")
    val couponNm: String? = "",
    @c_2("coupon_discount_title")
    val couponDiscountTitle: String? = "",
    @c_2("coupon_title")
    val couponTitle: String? = "",
    @c_2("coupon_sub_title")
    val couponSubTitle: String? = "",
    @c_2("cost_unit")
    val costUnit: String? = "",
    @c_2("cost_price")
    val costPrice: Int = 0,
    @c_2("cost_rate")
    val costRate: Int = 0,
    @c_2("app_cnt")
    val appCnt: Int = 0,
    @c_2("who_fee")
    val whoFee: String? = "",
    @c_2("available_yn")
    val availableYn: String? = null,
    @c_2("coupon_cnt")
    val couponCnt: Int = 0,
    @c_2("possible_price")
    val possiblePrice: Double? = 0.0,
    @c_2("purpose")
    val purpose: String? = "",
    @c_2("limit_max_price")
    val limitMaxPrice: Double? = 0.0,
    @c_2("usable_period_type")
    val usablePeriodType: String? = "",
    @c_2("costbasis_start_dt")
    val costbasisStartDate: String? = "",
    @c_2("costbasis_end_dt")
    val costbasisEndDate: String? = "",
    @c_2("usable_period_start_dt")
    val usablePeriodStartDate: String? = "",
    @c_2("usable_period_end_dt")
    val usablePeriodEndDate: String? = "",
    @c_2("usable_period_activate")
    val usablePeriodActivate: Int? = 0,
    @c_2("usable_period_days")
    val usablePeriodDays: Int? = 0,
    @c_2("display_start_dt")
    val displayStartDt: String? = "",
    @c_2("display_end_dt")
    val displayEndDt: String? = "",
    @c_2("period_timezone")
    val periodTimezone: String? = "",
    @c_2("promotion_coupon_yn")
    val promotionCouponYN: String? = "",
    @c_2("shop_img")
    val shopImg: String? = "",
    @c_2("coupon_all_down")
    val couponAllDown: String? = "",
    @c_2("coupon_all_down_complete")
    val couponAllDownComplete: String? = ""
)
