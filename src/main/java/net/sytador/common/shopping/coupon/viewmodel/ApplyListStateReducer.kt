/*
 * Reducer that puts an applied coupon and its option list into the view state and stamps the
 * modified time, while copy keeps every other field unchanged.
 */
package net.sytador.common.shopping.coupon.viewmodel

import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject
import net.sytador.common.domain.models.coupon.CouponApplyViewObject

internal class ApplyListStateReducer(private val appliedCoupon: CouponApplyViewObject, private val optionList: List<CouponApplyDataViewObject>) : (CouponViewModel.ViewState) -> CouponViewModel.ViewState {
    override fun invoke(state: CouponViewModel.ViewState): CouponViewModel.ViewState {
        // Stamps the new state with the current wall-clock time in milliseconds.
        val timestamp = System.currentTimeMillis()
        val showingAppliedCoupon = appliedCoupon
        return state.copy(modified = timestamp,
            showingAppliedCoupon = showingAppliedCoupon,
            optionList = optionList)
    }
}
