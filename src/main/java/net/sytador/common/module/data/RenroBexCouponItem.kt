package net.sytador.common.module.data

import o4.c_2

/**
 * Every field is a nullable val with a null default, so keys missing from the data stay null.
 * coupon_cnt and remain_cnt can be null as well as zero. download_yn is text, not a Boolean.
 */
class RenroBexCouponItem {
    @c_2("coupon_rate")
    val coupon_rate: String? = null

    @c_2("coupon_type")
    val coupon_type: String? = null

    @c_2("coupon_type_txt")
    val coupon_type_txt: String? = null

    @c_2("coupon_text")
    val coupon_text: String? = null

    @c_2("coupon_cnt")
    val coupon_cnt: Int? = null

    @c_2("remain_cnt")
    val remain_cnt: Int? = null

    @c_2("coupon_name")
    val coupon_name: String? = null

    @c_2("coupon_description")
    val coupon_description: String? = null

    @c_2("event_id")
    val event_id: String? = null

    @c_2("coupon_date")
    val coupon_date: String? = null

    @c_2("coupon_tooltip")
    val coupon_tooltip: List<List<String>>? = null

    @c_2("download_yn")
    val download_yn: String? = null

    @c_2("badgeColor")
    val badgeColor: String? = null

    @c_2("badgeBorderColor")
    val badgeBorderColor: String? = null

    @c_2("downloadImgUrl")
    val downloadImgUrl: String? = null

    @c_2("downloadBackgroundColor")
    val downloadBackgroundColor: String? = null

    @c_2("downloadTextColor")
    val downloadTextColor: String? = null
}
