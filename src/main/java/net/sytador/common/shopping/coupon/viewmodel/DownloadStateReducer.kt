/*
 * Reducer that puts a downloaded coupon object into showingDownloadCoupon and stamps the modified
 * time, keeping every other state field as it was.
 */
package net.sytador.common.shopping.coupon.viewmodel

import net.sytador.common.domain.models.coupon.CouponDownloadViewObject

internal class DownloadStateReducer(private val downloadedCoupon: CouponDownloadViewObject) : (CouponViewModel.ViewState) -> CouponViewModel.ViewState {
    override fun invoke(state: CouponViewModel.ViewState): CouponViewModel.ViewState {
        val timestamp = System.currentTimeMillis()
        val showingDownloadCoupon = downloadedCoupon
        return state.copy(modified = timestamp, showingDownloadCoupon = showingDownloadCoupon)
    }
}
