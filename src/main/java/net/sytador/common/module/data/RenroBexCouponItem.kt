/*
 * Gson model for a coupon entry; each property maps to the JSON key of the same name and stays
 * null when that key is missing. Gson fills these read-only properties by reflection, so
 * deserialization is the only way they get values.
 */
package net.sytador.common.module.data

import com.google.gson.annotations.SerializedName

class RenroBexCouponItem {
    @SerializedName("coupon_rate")
    val coupon_rate: String? = null

    @SerializedName("coupon_type")
    val coupon_type: String? = null

    @SerializedName("coupon_type_txt")
    val coupon_type_txt: String? = null

    @SerializedName("coupon_text")
    val coupon_text: String? = null

    /**
     * Counts arrive as JSON numbers; a missing key leaves null rather than zero.
     */
    @SerializedName("coupon_cnt")
    val coupon_cnt: Int? = null

    @SerializedName("remain_cnt")
    val remain_cnt: Int? = null

    @SerializedName("coupon_name")
    val coupon_name: String? = null

    @SerializedName("coupon_description")
    val coupon_description: String? = null

    @SerializedName("event_id")
    val event_id: String? = null

    @SerializedName("coupon_date")
    val coupon_date: String? = null

    /**
     * An outer JSON array whose elements are themselves string arrays.
     */
    @SerializedName("coupon_tooltip")
    val coupon_tooltip: List<List<String>>? = null

    /**
     * Kept as raw text; nothing here converts it to a Boolean.
     */
    @SerializedName("download_yn")
    val download_yn: String? = null

    @SerializedName("badgeColor")
    val badgeColor: String? = null

    @SerializedName("badgeBorderColor")
    val badgeBorderColor: String? = null

    @SerializedName("downloadImgUrl")
    val downloadImgUrl: String? = null

    @SerializedName("downloadBackgroundColor")
    val downloadBackgroundColor: String? = null

    @SerializedName("downloadTextColor")
    val downloadTextColor: String? = null
}
