/*
 * Reducer that records the in-progress download as a (name, count) pair, which handleCouponResult
 * later reads to find the coupon number.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal class PairStateReducer(private val name: String, private val count : Int) : (CouponViewModel.ViewState) -> CouponViewModel.ViewState {
    override fun invoke(state: CouponViewModel.ViewState): CouponViewModel.ViewState {
        val timestamp = System.currentTimeMillis()
        val currentDownloadingEvent  = kotlin.Pair(name, count)
        return state.copy(modified = timestamp,
            currentDownloadingEvent = currentDownloadingEvent)
    }
}
