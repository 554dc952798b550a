/*
 * Passes the coupon list from each emitted send result to the activity, which shows the coupon
 * download for that list. No other part of the result is used.
 */
package net.sytador.common.shopping.move

import kotlinx.coroutines.flow.FlowCollector
import net.sytador.common.shopping.move.home.model.MoveHomeCouponSendData

internal class CouponSendCollector(private val activity: MoveMainActivity) : FlowCollector<MoveHomeCouponSendData> {
    override suspend fun emit(value: MoveHomeCouponSendData) {
        sendCoupons(value)
    }

    private suspend fun sendCoupons(result: MoveHomeCouponSendData) {
        MoveMainActivity.showCouponDownloadOf(activity, result.couponList)
    }
}
