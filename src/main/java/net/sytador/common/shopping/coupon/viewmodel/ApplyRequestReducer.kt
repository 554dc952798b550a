/*
 * Reducer that records which coupon data was picked and at which option index, stamping the
 * modified time and leaving all other state fields unchanged.
 */
package net.sytador.common.shopping.coupon.viewmodel

import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

internal class ApplyRequestReducer(private val applyData : CouponApplyDataViewObject, private val index: Int) : (CouponViewModel.ViewState) -> CouponViewModel.ViewState {
    override fun invoke(state: CouponViewModel.ViewState): CouponViewModel.ViewState {
        val timestamp = System.currentTimeMillis()
        // The nullable type only widens the non-null argument, so this reducer never clears the
        // selection the way ResetStateFunction does.
        val selectedCouponData : CouponApplyDataViewObject? = applyData
        val currentOptionIndex = index
        return state.copy(modified = timestamp, selectedCouponData = selectedCouponData, currentOptionIndex = currentOptionIndex)
    }
}
