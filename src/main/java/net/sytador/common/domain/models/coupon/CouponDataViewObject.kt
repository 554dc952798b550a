/*
 * Holds one coupon's display values as an immutable data class, with every field defaulted so a
 * partly filled or empty instance can be built without nulls; the class does no parsing,
 * validation or formatting of its values itself.
 */
package net.sytador.common.domain.models.coupon

/**
 * No-argument construction gives empty strings, empty tooltip lists and position 0; sellerCustNo
 * is the only nullable field and is null only when a caller passes null. Generated equals,
 * hashCode and copy use all of these constructor fields, so two coupons differing in position
 * alone are not equal.
 */
data class CouponDataViewObject(val eventId: String = "",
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
                                val couponTooltip: List<net.sytador.common.domain.models.coupon.CouponTooltipViewObject> = emptyList(),
                                val groupTitle: String = "",
                                val groupDesc: String = "",
                                val groupTooltipText: List<net.sytador.common.domain.models.coupon.CouponTooltipViewObject> = emptyList(),
                                val subGroupDesc: String = "",
                                val position: Int = 0,
                                val sellerCustNo: String? = "",
                                val passwordText: String = "")
