/*
 * Each call wraps the stored code in a GetSelectOptionData action.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal class MessageEventSupplier(private val code: String) : () -> CouponViewModel.Action {
    override fun invoke() = CouponViewModel.Action.GetSelectOptionData(code)
}
