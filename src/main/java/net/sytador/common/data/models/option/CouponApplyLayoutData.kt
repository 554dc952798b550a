package net.sytador.common.data.models.option

import com.google.gson.annotations.SerializedName

/**
 * 쿠폰적용 레이아웃 데이터
 */
data class CouponApplyLayoutData(
    @SerializedName("group_title")
    val groupTitle: String? = null,
    @SerializedName("group_desc")
    val groupDesc: String? = null,
    @SerializedName("group_tooltip_text")
    val groupTooltipText: List<String>? = null,
    @SerializedName("shop_group_desc")
    val shopGroupDesc: String? = null,
    @SerializedName("discount_apply_tooltip_text")
    val discountApplyTooltipText: List<String>? = null,
    @SerializedName("coupon_name_color")
    val couponNameColor: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("apply_coupon_text")
    val applyCouponText: String? = null,
    @SerializedName("apply_coupon_tooltip_title")
    val applyCouponTooltipTitle: String? = null
)
