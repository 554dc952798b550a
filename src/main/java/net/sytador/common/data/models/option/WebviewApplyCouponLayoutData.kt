/*
 * Gson model of the text and colour settings for an apply-coupon layout, mapped from snake_case
 * JSON keys; every field is nullable and stays null when its key is absent.
 */
package net.sytador.common.data.models.option

import com.google.gson.annotations.SerializedName

/**
 * The two tooltip fields hold lists of strings, while the other seven fields are single strings;
 * couponNameColor is kept as raw text rather than a parsed colour.
 */
data class WebviewApplyCouponLayoutData(
        @SerializedName("group_title")
        val groupTitle: String? = null,

        @SerializedName("group_desc")
        val groupDesc: String? = null,

        @SerializedName("group_tooltip_text")
        val groupTooltipText: MutableList<String>? = null,

        @SerializedName("shop_group_desc")
        val shopGroupDesc: String? = null,

        @SerializedName("discount_apply_tooltip_text")
        val discountApplyTooltipText: MutableList<String>? = null,

        @SerializedName("coupon_name_color")
        val couponNameColor: String? = null,

        @SerializedName("button_text")
        val buttonText: String? = null,

        @SerializedName("apply_coupon_text")
        val applyCouponText: String? = null,

        @SerializedName("tooltip_title")
        val tooltipTitle: String? = null,
)
