/*
 * Each call wraps the stored code in an ExecuteFellowAction action.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal class StringEventSupplier(private val code: String) : () -> CouponViewModel.Action {
    override fun invoke() = CouponViewModel.Action.ExecuteFellowAction(code)
}
