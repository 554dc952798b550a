/*
 * Stateless singleton whose every call yields the ShowPasswordDialog action.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal object CloseEventSupplier : () -> CouponViewModel.Action {
    override fun invoke() = CouponViewModel.Action.ShowPasswordDialog
}
