/*
 * Reducer that writes the option quantity and the total and remaining counts into the view state
 * and stamps the time; it stores the values as given, with no range checks.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal class CountersStateReducer(private val optionQty: Int, private val totalCount : Int, private val remainingCount: Int) : (CouponViewModel.ViewState) -> CouponViewModel.ViewState {
    @Suppress("LocalVariableName")
    override fun invoke(state: CouponViewModel.ViewState): CouponViewModel.ViewState {
        val timestamp = System.currentTimeMillis()
        // The underscored locals only rename the properties, so the result is the same as passing
        // them in directly.
        val _currentOptionQty = optionQty
        val _totalCount = totalCount
        val _remainingCount = remainingCount
        return state.copy(modified = timestamp,
            currentOptionQty = _currentOptionQty,
            totalCount = _totalCount,
            remainingCount = _remainingCount)
    }
}
