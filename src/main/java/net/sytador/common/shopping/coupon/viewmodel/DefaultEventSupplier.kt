/*
 * Stateless singleton whose every call yields the NavigateBack action.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal object DefaultEventSupplier : () -> CouponViewModel.Action {
    override fun invoke() = CouponViewModel.Action.NavigateBack
}
