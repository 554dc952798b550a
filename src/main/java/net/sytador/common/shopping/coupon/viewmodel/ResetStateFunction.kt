/*
 * Reducer that clears the coupon selection by setting selectedCouponData to null and
 * currentOptionIndex to -1, then stamps the modified time.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal object ResetStateFunction : (CouponViewModel.ViewState) -> CouponViewModel.ViewState {
    override fun invoke(state : CouponViewModel.ViewState) : CouponViewModel.ViewState {
        val timestamp = System.currentTimeMillis()
        val currentOptionIndex = -1
        return state.copy(modified = timestamp,
                        selectedCouponData = null,
                        currentOptionIndex = currentOptionIndex)
    }
}
