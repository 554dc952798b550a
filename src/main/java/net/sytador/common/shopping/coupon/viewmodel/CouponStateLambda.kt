/*
 * Builds a ShowMessage action carrying the given type and enabled flag each time it is invoked.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal class CouponStateLambda(private val type: String, private val enabled: Boolean) : () -> CouponViewModel.Action {
    override operator fun invoke(): CouponViewModel.Action {
        return CouponViewModel.Action.ShowMessage(type, enabled)
    }
}
