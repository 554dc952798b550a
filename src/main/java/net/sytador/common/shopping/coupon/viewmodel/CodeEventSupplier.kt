/*
 * Each call wraps the held code and index into a FellowActionResult action.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal class CodeEventSupplier(private val code: String, private val index: Int) : () -> CouponViewModel.Action {
    override fun invoke() = CouponViewModel.Action.FellowActionResult(code, index)
}
