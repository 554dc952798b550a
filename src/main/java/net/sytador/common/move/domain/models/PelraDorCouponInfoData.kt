/*
 * Holds a coupon type and its text.
 */
package net.sytador.common.move.domain.models

data class PelraDorCouponInfoData (
    val type: String = "",
    val text: String = ""
) {

    fun hasCoupon(): Boolean {
        // Case-sensitive exact match, so the default empty type gives false.
        return type == "C"
    }

}
