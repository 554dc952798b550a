/*
 * Gson model for a promotion coupon response that pairs display texts and a usage URL with parsed
 * coupon and banner lists.
 */
package net.sytador.common.data.models.promotion

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.move.data.models.MoveCouponItem

/**
 * Every field is nullable with no default, so callers must handle any key missing from the JSON.
 * List elements are read as MoveCouponItem and SectionItem.
 */
data class PromotionContentsResponse(
        @SerializedName("total_cnt")
        val totalCnt: Int?,
        @SerializedName("coupon_title")
        val couponTitle: String?,
        @SerializedName("coupon_sub_title")
        val couponSubTitle: String?,
        @SerializedName("coupon_all_down")
        val couponAllDown: String?,
        @SerializedName("coupon_all_down_complete")
        val couponAllDownComplete: String?,
        @SerializedName("usage_url")
        val usageUrl: String?,
        @SerializedName("coupon_list")
        val couponList: List<MoveCouponItem>?,
        @SerializedName("banners")
        val banners: List<SectionItem>?,
        @SerializedName("period_timezone")
        val periodTimezone: String?
)
