/*
 * Reducer with the same effect as ApplyRequestReducer: it stores the selected coupon data and
 * option index and stamps the modified time.
 */
package net.sytador.common.shopping.coupon.viewmodel

import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

internal class ApplyResultReducer(private val applyData : CouponApplyDataViewObject, private val index : Int) : (CouponViewModel.ViewState) -> CouponViewModel.ViewState {
    override fun invoke(state: CouponViewModel.ViewState): CouponViewModel.ViewState {
        val timestamp = System.currentTimeMillis()
        val selectedCouponData : CouponApplyDataViewObject? = applyData
        val currentOptionIndex = index
        // Every field not named here carries over unchanged from the incoming state.
        return state.copy(modified = timestamp, selectedCouponData = selectedCouponData, currentOptionIndex = currentOptionIndex)
    }
}
