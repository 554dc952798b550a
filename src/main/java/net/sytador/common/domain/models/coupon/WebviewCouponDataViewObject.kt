/*
 * Holds the text, colors, image link, tooltip lists and grouping texts for one coupon as a plain
 * immutable value.
 */
package net.sytador.common.domain.models.coupon

/**
 * Every property has a default, so an instance can be built with no arguments and copy() can
 * change single fields; sellerCustNo alone accepts null, yet its default is an empty string, not
 * null.
 */
data class WebviewCouponDataViewObject(
    val eventId: String = "",
    val couponType: String = "",
    val couponTypeTxt: String = "",
    val couponName: String = "",
    val couponRate: String = "",
    val couponText: String = "",
    val couponDate: String = "",
    val remainDaysTxt: String = "",
    val downloadYn: String = "",
    val badgeBackgroundColor: String = "",
    val downloadTextColor: String = "",
    val downloadBackgroundColor: String = "",
    val downloadImgUrl: String = "",
    val couponCnt: String = "",
    val couponDescription: String = "",
    val couponDescriptionMainText: String = "",
    val couponDescriptionDateText: String = "",
    val couponTooltipTitle: String = "",
    val couponTooltip: List<WebviewCouponTooltipViewObject> = emptyList(),
    val groupTitle: String = "",
    val groupDesc: String = "",
    val groupTooltipText: List<WebviewCouponTooltipViewObject> = emptyList(),
    val subGroupDesc: String = "",
    val position: Int = 0,
    val sellerCustNo: String? = ""
)
