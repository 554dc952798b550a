/*
 * Stateless singleton that always yields the ShowCheckDialog action.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal object NoneEventSupplier : () -> CouponViewModel.Action {
    override fun invoke() = CouponViewModel.Action.ShowCheckDialog
}
