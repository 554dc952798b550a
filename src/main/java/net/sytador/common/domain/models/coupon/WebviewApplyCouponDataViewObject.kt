/*
 * Immutable holder of one coupon's display and selection values; every field defaults to an empty
 * string, false, zero or an empty list, so callers can pass only the fields they know.
 */
package net.sytador.common.domain.models.coupon

/**
 * Prices, dates and sortNo are strings, so any arithmetic or ordering must parse them first.
 */
data class WebviewApplyCouponDataViewObject(
        val couponNo: String = "",
        val dcMasterSeqno: String = "",
        val possiblePrice: String = "",
        val possiblePriceStr: String = "",
        val deviceKind: String = "",
        val useYn: String = "",
        val couponName: String = "",
        val price: String = "",
        val dateStr: String = "",
        val conditionStr: String = "",
        val selected: Boolean = false,
        val sortNo: String = "",
        val usableEndDt: String = "",
        val couponTooltip: List<WebviewCouponTooltipViewObject> = emptyList(),
        val couponNameColor: String = "",

        val position: Int = 0
)
