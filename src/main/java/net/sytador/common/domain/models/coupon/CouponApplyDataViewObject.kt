/*
 * Coupon data for display in which every field has a default, so any subset of fields can be
 * supplied by name.
 */
package net.sytador.common.domain.models.coupon

/**
 * Prices, dates, sort order and useYn are all kept as strings, so callers must parse them; only
 * selected and position are typed otherwise.
 */
data class CouponApplyDataViewObject(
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
        val couponTooltip: List<CouponTooltipViewObject> = emptyList(),
        val couponNameColor: String = "",
        val position: Int = 0
)
